package fr.ixmefen.test.frontend.selenium;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Small helpers for DevAssistantSelenium: setting an attribute in the live page, and pausing.
 */
public class SeleniumUtils {

	public static void setAttribute(WebDriver driver, WebElement element, String name, String value) {
		((JavascriptExecutor) driver).executeScript("arguments[0].setAttribute(arguments[1], arguments[2]);",
				element, name, value);
	}

	public static void attente(float secondes) {
		try {
			Thread.sleep((long) (secondes * 1000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
