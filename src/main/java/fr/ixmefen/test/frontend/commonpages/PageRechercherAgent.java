/*
 * Agent search page: fills the identifier field and starts the search through the assistant, then
 * returns the results page from the PageFactory.
 */
package fr.ixmefen.test.frontend.commonpages;

import fr.ixmefen.test.frontend.jbehave.annotation.Nom;
import fr.ixmefen.test.frontend.jbehave.annotation.PageObject;

import org.jbehave.core.annotations.Given;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;

@Nom("Rechercher agent")
@PageObject
public class PageRechercherAgent extends  AbstractPage {


	@FindBy(css = "input[id*='numen']") 	WebElement champNumen;

	@FindBy(css = "a[title*='recherche']") 	WebElement lienLancerRecherche;

	
	@Given("sur la page Rechercher agent je saisis le numen $numen")
	public final void setNumen(final String numen){
		getAssistantSelenium().setContenu(champNumen, numen);
	}

	
	/**
	 * The returned object is the one the factory already holds, not a new instance.
	 */
	public PageResultatRechercheAgents rechercherAgents() {
		getAssistantSelenium().clickGui(lienLancerRecherche);
		return  getPageFactory ().getPageParClasse (PageResultatRechercheAgents.class);
	}

}
