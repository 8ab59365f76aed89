/*
 * Checks that SpringInjectionRule alone, on a class that neither extends DefaultTestCase nor
 * carries the FrontEnd category, fills @Autowired fields from the configuration classes and calls
 * the assistant setter. The setter receives the very bean that was autowired, while the page
 * factory setter is left uncalled. A second test compares DefaultTestCase.checkInjection with
 * applying the rule by hand on a nested class whose configuration has no assistant bean.
 */
package fr.ixmefen.test.frontend.junit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.ixmefen.test.frontend.commonpages.AbstractPageAccueilPortailGestionnaire;
import fr.ixmefen.test.frontend.graphene.IPageFactoryAware;
import fr.ixmefen.test.frontend.graphene.PageFactory;
import fr.ixmefen.test.frontend.selenium.DevAssistantSelenium;
import fr.ixmefen.test.frontend.selenium.IAssistantSelenium;
import fr.ixmefen.test.frontend.selenium.IAssistantSeleniumAware;

import org.jboss.arquillian.drone.api.annotation.Drone;
import org.jboss.arquillian.junit.Arquillian;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;

import portail.PortailGestionnaireStub;

/**
 * Spring injection through the rule, on a test that neither extends DefaultTestCase nor is FrontEnd.
 */
@RunWith(Arquillian.class)
@SpringAnnotationConfiguration(classes = DevAssistantSelenium.class)
public class SpringInjectionRuleTest implements IAssistantSeleniumAware, IPageFactoryAware {

	/**
	 * JUnit only applies rules held in public fields, so this field must stay public for the
	 * injection to happen.
	 */
	@Rule
	public SpringInjectionRule springInjectionRule = new SpringInjectionRule();

	@Drone
	private WebDriver driver;

	@Autowired
	private DevAssistantSelenium assistantAutowired;

	private IAssistantSelenium assistant;

	/**
	 * The first test expects this to stay null, since the rule does not call setPageFactory here.
	 */
	private PageFactory pageFactory;

	/** A test of its own: a private field, and no assistant bean in its configuration. */
	@SpringAnnotationConfiguration(classes = Compteur.class)
	public static class CasSansAssistant extends DefaultTestCase {
		/**
		 * This field is private, so the injection has to reach non-public fields too.
		 */
		@Autowired
		private Compteur compteur;
	}

	/**
	 * An empty bean whose only role is to show that CasSansAssistant's own configuration is used.
	 */
	public static class Compteur {
	}

	@Override
	public void setIAssistantSelenium(IAssistantSelenium assistant) {
		this.assistant = assistant;
	}

	@Override
	public void setPageFactory(PageFactory pageFactory) {
		this.pageFactory = pageFactory;
	}

	@Test
	public void injecteAssistantEtDriverSansPageFactory() throws Exception {
		assertSame(assistantAutowired, assistant);
		assertSame(driver, assistantAutowired.webDriver());
		assertNull(pageFactory);

		assistantAutowired.setAttenteMessage(0.1f);
		// With no page factory, the home page is opened by URL: the portal's root followed by the
		// home location.
		driver.get(PortailGestionnaireStub.demarre() + AbstractPageAccueilPortailGestionnaire.LOCATION);
		assistant.afficheMessage("message");
		// The message element is gone by the time afficheMessage returns.
		assertTrue(driver.findElements(By.id("messageSelenium")).isEmpty());

		// The banner link leads to the search form, where form:numen exists.
		assistant.clickGui(driver.findElement(By.cssSelector("#info a")));
		WebElement numen = driver.findElement(By.id("form:numen"));
		assistant.scrollIntoView(numen);
		assistant.setContenu(numen, "12E07");
		assertEquals("12E07", numen.getAttribute("value"));
		// the highlight is gone and the page's own style is back
		assertEquals("width: 12em;", numen.getAttribute("style"));
	}

	@Test
	public void champPriveSansBeanAssistant() {
		CasSansAssistant parClasseDeBase = new CasSansAssistant();
		parClasseDeBase.checkInjection();
		assertNotNull(parClasseDeBase.compteur);

		CasSansAssistant parRegle = new CasSansAssistant();
		// A null statement and method are enough here, because the injection is done inside apply
		// on the given target. The returned statement never has to run.
		springInjectionRule.apply(null, null, parRegle);
		assertNotNull(parRegle.compteur);
		// The configuration holds only Compteur, so the assistant stays null instead of making the
		// injection fail.
		assertNull(parRegle.getAssistantSelenium());
	}
}
