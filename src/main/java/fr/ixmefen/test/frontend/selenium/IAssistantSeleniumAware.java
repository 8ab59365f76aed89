/*
 * Lets an object receive an IAssistantSelenium.
 */
package fr.ixmefen.test.frontend.selenium;

public interface IAssistantSeleniumAware {

	void setIAssistantSelenium(IAssistantSelenium assistantSelenium);

}
