/*
 * Marks test methods or classes for the screen recorder, setting the folder, the file name,
 * whether to skip, and whether to wipe the folder.
 */
package fr.ixmefen.test.frontend.screenrecorder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD, ElementType.TYPE})
public @interface Video {

	String nomDossier() default "";
	
	String nomFichier() default "";
	
	boolean ignore() default false;

	boolean deleteFolderContent() default false;

}
