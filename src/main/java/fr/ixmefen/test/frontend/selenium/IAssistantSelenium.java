/*
 * Actions that make Selenium steps visible: clicking, typing, highlighting, scrolling and showing
 * messages.
 */
package fr.ixmefen.test.frontend.selenium;

import org.openqa.selenium.WebElement;

public interface IAssistantSelenium {

	void clickGui(WebElement element);

	void afficheMessage(String message);

	void highlight(WebElement e);

	void unhighlight(WebElement e);

	void setContenu(WebElement e, String contenu);

	void scrollIntoView(WebElement element);

}
