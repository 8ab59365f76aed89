/*
 * Contract for objects that accept a WebDriver.
 */
package fr.ixmefen.test.frontend.graphene;

import org.openqa.selenium.WebDriver;

public interface WebDriverAware {

	public void setWebDriver(WebDriver driver);
}
