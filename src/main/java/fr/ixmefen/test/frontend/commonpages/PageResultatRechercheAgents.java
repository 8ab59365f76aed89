/*
 * Results page that waits for the title cell, reads the result count from its text, and opens the
 * first row's link to move on to a page chosen by the caller.
 */
package fr.ixmefen.test.frontend.commonpages;

import fr.ixmefen.test.frontend.jbehave.annotation.Nom;
import fr.ixmefen.test.frontend.jbehave.annotation.PageObject;

import java.util.concurrent.TimeUnit;

import org.jboss.arquillian.graphene.Graphene;
import org.junit.Assert;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

@Nom("Resultat Recherche agents")
@PageObject
public class PageResultatRechercheAgents extends  AbstractPage {


	@SuppressWarnings("unchecked")
	public int getNombreResultats(){
		Graphene.waitGui()
		.withTimeout(5, TimeUnit.SECONDS)
		.pollingEvery(1, TimeUnit.SECONDS).until().element(By.cssSelector("table td.titre")).is().visible();

		WebElement titre = driver.findElement(By.cssSelector("table td.titre"));
		String text = titre.getText();
		String[] split = text.split(":");

		return new Integer(split[split.length-1].trim());
	}


	public <T extends AbstractPageAccueilPortailGestionnaire> T selectionnerPremierResultat(Class<T> type){
		int nombreResultats = getNombreResultats();

		// Ends the test at once, so no click is tried on an empty table.
		if (nombreResultats == 0){
			Assert.fail();
		}

		WebElement boutonChoisir = driver.findElement(By.cssSelector("table[id $='resultatsRecherche'] tr td a:not([target]) span"));
		getAssistantSelenium().clickGui(boutonChoisir);

		return  getPageFactory().getPageParClasse(type);
	}

}
