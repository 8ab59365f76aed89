/*
 * Makes Selenium actions visible while they run. Before a click or typing it highlights the
 * element with an inline style and later restores the saved style. It can also scroll an element
 * into view and show a banner message. Each step pauses through SeleniumUtils.attente for a
 * configurable delay. The driver is injected through setWebDriver. Scrolling and messages work
 * only with a RemoteWebDriver and otherwise do nothing.
 */
package fr.ixmefen.test.frontend.selenium;

import fr.ixmefen.test.frontend.graphene.WebDriverAware;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class DevAssistantSelenium implements IAssistantSelenium, WebDriverAware {

	/**
	 * Pause lengths passed to SeleniumUtils.attente after a highlight, a scroll and a message.
	 */
	private float attenteHighlight = 0.5f;
	private float attenteScroll = 0.5f;
	private float attenteMessage = 2f;

	private WebDriver webDriver;

	@Override
	public void setWebDriver(WebDriver webDriver) {
		this.webDriver = webDriver;
	}

	public WebDriver webDriver() {
		return webDriver;
	}

	@Override
	public void clickGui(WebElement element) {
		if (webDriver() != null) {
			highlight(element);
		}
		// The element is unhighlighted after the click even when no driver is set.
		element.click();
		unhighlight(element);
	}

	@Override
	public void highlight(WebElement element) {
		// Saves the current style in a custom ancienstyle attribute; a style of "width:10px"
		// becomes "width:10px;background: yellow; …".
		String ancienStyle = element.getAttribute("style").trim();
		SeleniumUtils.setAttribute(webDriver(), element, "ancienstyle",
				ancienStyle);
		if (!ancienStyle.isEmpty()) {
			ancienStyle += ";";
		}
		SeleniumUtils.setAttribute(webDriver(), element, "style", ancienStyle
				+ "background: yellow; border: 2px solid red; color:black");
		SeleniumUtils.attente(getAttenteHighlight());
	}

	@Override
	public void unhighlight(WebElement element) {
		try {
			// A missing ancienstyle attribute yields an empty string, which clears the inline
			// style.
			String ancienStyle = element.getAttribute("ancienstyle");
			if (ancienStyle == null) {
				ancienStyle = "";
			}
			ancienStyle = ancienStyle.trim();
			SeleniumUtils.setAttribute(webDriver(), element, "style",
					ancienStyle);
		} catch (RuntimeException e) {// Si pas possible mais pas grave
										// affichage
		}
	}

	@Override
	public void setContenu(WebElement element, String contenu) {
		// Cleared before highlighting so the highlight pause shows the empty field and then the
		// typing.
		element.clear();
		highlight(element);
		element.sendKeys(contenu);
		unhighlight(element);
	}

	@Override
	public void scrollIntoView(WebElement element) {
		if (webDriver() instanceof RemoteWebDriver) {
			((RemoteWebDriver) webDriver()).executeScript(
					"arguments[0].scrollIntoView(true);", element);
			SeleniumUtils.attente(attenteScroll);
		}

	}

	@Override
	public void afficheMessage(String message) {
		// Builds a grey banner div with id messageSelenium at the top of the body; the message
		// text arrives as arguments[0].
		String script = "var p = document.createElement('div');"
				+ "p.id='messageSelenium';" + "p.style.position='absolute';"
				+ "p.style.left='0';" + "p.style.right='0';"
				+ "p.style.zIndex='1000';" + "p.style.opacity='0.80';"
				+ "p.style.background='grey';" + "p.style.height='50px';"
				+ "p.style.textAlign='left';" + "p.style.color='white';"
				+ "p.style.fontSize='25px';" + "p.style.padding='10px';"
				+ "p.innerHTML = arguments[0];"
				+ "document.body.insertBefore(p, document.body.firstChild);";

		if (webDriver() instanceof RemoteWebDriver) {
			((RemoteWebDriver) webDriver()).executeScript(script, message);
			SeleniumUtils.attente(getAttenteMessage());
			((RemoteWebDriver) webDriver()).executeScript(
					"return document.getElementById('messageSelenium').remove();");
		}

	}

	public float getAttenteHighlight() {
		return attenteHighlight;
	}

	public void setAttenteHighlight(float attenteHighlight) {
		this.attenteHighlight = attenteHighlight;
	}

	public float getAttenteMessage() {
		return attenteMessage;
	}

	public void setAttenteMessage(float attenteMessage) {
		this.attenteMessage = attenteMessage;
	}

}
