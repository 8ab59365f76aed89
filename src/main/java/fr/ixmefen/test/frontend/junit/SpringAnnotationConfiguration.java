/*
 * Runtime type annotation listing the classes to register in the Spring context built for a test
 * class.
 */
package fr.ixmefen.test.frontend.junit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface SpringAnnotationConfiguration {

	Class[] classes();
	
}
