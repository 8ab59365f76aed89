/*
 * Runtime-retained type annotation holding a string value, empty by default, readable by
 * reflection.
 */
package fr.ixmefen.test.frontend.jbehave.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Nom {

	String value() default "";
	
}
