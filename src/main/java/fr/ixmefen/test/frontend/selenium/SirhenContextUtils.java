/*
 * Reads and writes the JVM-wide root system property; getRoot returns an empty string when it is
 * unset.
 */
package fr.ixmefen.test.frontend.selenium;

public class SirhenContextUtils {

	private static final String ROOT = "root";
	
	public static String getRoot(){
		return System.getProperty(ROOT, "");
	}
	
	public static void setRoot(String value){
		System.setProperty(ROOT, value);
	}
}
