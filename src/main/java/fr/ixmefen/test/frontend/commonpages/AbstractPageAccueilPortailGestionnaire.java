/*
 * Home page base that clicks the search link through the assistant and returns the search page
 * kept in the shared PageFactory.
 */
package fr.ixmefen.test.frontend.commonpages;

import org.jbehave.core.annotations.Given;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;

public abstract class AbstractPageAccueilPortailGestionnaire extends AbstractPage {


	public static final String LOCATION = "/mapi-pac-espace-gestionnaire/ihmr/accueil";

	@FindBy(css = "#info a[title*='echercher']")
	WebElement lienPageRechercherAgent;


	@Given("sur la page Accueil Portail Agent je navigue sur la page Rechercher agent")
	public final void jeNavigueSurLaPageRechercherAgent() {
		naviguePageRechercherAgent();
	}

	/**
	 * Used both by the JBehave step and directly by Java tests, which get the next page back.
	 */
	public PageRechercherAgent naviguePageRechercherAgent() {
		getAssistantSelenium().clickGui(lienPageRechercherAgent);
		return  getPageFactory().getPageParClasse(PageRechercherAgent.class);
	}

}
