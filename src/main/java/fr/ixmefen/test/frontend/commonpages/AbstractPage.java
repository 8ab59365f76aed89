/*
 * Base for page objects: Drone injects the WebDriver, and the two Aware setters supply a
 * PageFactory and an IAssistantSelenium, so subclasses act on elements through the assistant and
 * return the next page from the factory.
 */
package fr.ixmefen.test.frontend.commonpages;

import fr.ixmefen.test.frontend.graphene.IPageFactoryAware;
import fr.ixmefen.test.frontend.graphene.PageFactory;
import fr.ixmefen.test.frontend.selenium.IAssistantSelenium;
import fr.ixmefen.test.frontend.selenium.IAssistantSeleniumAware;

import org.jboss.arquillian.drone.api.annotation.Drone;
import org.openqa.selenium.WebDriver;

public abstract class AbstractPage implements IAssistantSeleniumAware, IPageFactoryAware  {

	private PageFactory pageFactory;

	@Drone
	protected WebDriver driver;

	private IAssistantSelenium assistantSelenium;


	@Override
	public void setPageFactory (PageFactory pageFactory){
		this.pageFactory = pageFactory;
	}


	@Override
	public void setIAssistantSelenium(IAssistantSelenium assistantSelenium ){
		this.assistantSelenium = assistantSelenium;
	}

	/**
	 * Returns null until setIAssistantSelenium has run, so a page cannot click or type before
	 * that.
	 */
	public IAssistantSelenium getAssistantSelenium() {
		return assistantSelenium;
	}

	public PageFactory getPageFactory() {
		return pageFactory;
	}
}
