/*
 * Checks rules of the page layer against the local portal. It covers how @FindBySirhen fields
 * resolve for each type, and shows that selecting a result of an empty search throws before the
 * browser leaves the page. It also shows that a failing story run throws while keeping the
 * navigation done by its earlier steps. Each test reaches its pages through the page factory,
 * starting from the home page.
 */
package fr.ixmefen.test.frontend.exemple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fr.ixmefen.test.frontend.category.FrontEnd;
import fr.ixmefen.test.frontend.commonpages.AbstractPage;
import fr.ixmefen.test.frontend.commonpages.AbstractPageAccueilPortailGestionnaire;
import fr.ixmefen.test.frontend.commonpages.PageRechercherAgent;
import fr.ixmefen.test.frontend.commonpages.PageResultatRechercheAgents;
import fr.ixmefen.test.frontend.graphene.FindBySirhen;
import fr.ixmefen.test.frontend.jbehave.SirhenJunitStories;
import fr.ixmefen.test.frontend.jbehave.annotation.Nom;
import fr.ixmefen.test.frontend.jbehave.annotation.PageObject;
import fr.ixmefen.test.frontend.junit.DefaultTestCase;
import fr.ixmefen.test.frontend.junit.SpringAnnotationConfiguration;
import fr.ixmefen.test.frontend.selenium.DevAssistantSelenium;
import fr.ixmefen.test.frontend.selenium.SirhenContextUtils;

import java.util.List;

import org.jboss.arquillian.graphene.page.Location;
import org.jboss.arquillian.junit.Arquillian;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.openqa.selenium.WebElement;

import portail.PortailGestionnaireStub;

/**
 * @FindBySirhen fields, a search without result, and stories that fail.
 */
@RunWith(Arquillian.class)
@Category(FrontEnd.class)
@SpringAnnotationConfiguration(classes = DevAssistantSelenium.class)
public class ReglesPagesTest extends DefaultTestCase {

	/**
	 * This page object shares the home page's location, so navigating to it loads the home page.
	 * There, the only element with id info is the banner div.
	 */
	@Location(AbstractPageAccueilPortailGestionnaire.LOCATION)
	@PageObject
	@Nom("Champs Sirhen")
	public static class PageChampsSirhen extends AbstractPage {

		@FindBySirhen(id = "info", type = FindBySirhen.SELECT_ONE_MENU)
		private WebElement menu;

		@FindBySirhen(id = "numen", type = FindBySirhen.VOYAGE_DANS_LE_TEMPS)
		private WebElement date;

		/**
		 * A type that is not one of the named constants still resolves to the element with that
		 * id, here the form itself.
		 */
		@FindBySirhen(id = "form", type = "autre")
		private WebElement autre;

		/**
		 * As a list, no element matches on the search page, so balises reports 0 rather than
		 * failing.
		 */
		@FindBySirhen(id = "numen", type = FindBySirhen.SELECT_ONE_MENU)
		private List<WebElement> menusNumen;

		/**
		 * The fields are read when this is called, not when the page object was built. After the
		 * test navigates away, they resolve against whatever page is then displayed.
		 */
		public String balises() {
			return date.getTagName() + " " + autre.getTagName() + " " + menusNumen.size();
		}

		public WebElement menu() {
			return menu;
		}
	}

	@BeforeClass
	public static void demarrePortail() throws Exception {
		SirhenContextUtils.setRoot(PortailGestionnaireStub.demarre());
	}

	private PageRechercherAgent pageRecherche() {
		return getPageFactory().navigue(PageAccueilPortail.class).naviguePageRechercherAgent();
	}

	@Test
	public void champsFindBySirhen() {
		PageChampsSirhen page = getPageFactory().navigue(PageChampsSirhen.class);
		assertEquals("div", page.menu().getTagName());
		// The page object is not rebuilt, so balises below reads the search form rather than the
		// home page.
		pageRecherche();
		// The expected string is the tag of date, then the tag of autre, then the list size:
		// "input", "form", 0.
		assertEquals("input form 0", page.balises());
	}

	@Test
	public void rechercheSansResultatEchoueAvantToutClic() {
		PageRechercherAgent recherche = pageRecherche();
		// No numen in the portal's list starts with "99", so the results table has no rows.
		recherche.setNumen("99");
		PageResultatRechercheAgents resultats = recherche.rechercherAgents();
		assertEquals(0, resultats.getNombreResultats());
		String url = driver.getCurrentUrl();
		assertThrows(AssertionError.class, () -> resultats.selectionnerPremierResultat(PageAccueilPortail.class));
		// The unchanged URL shows that the AssertionError came before any click.
		assertEquals(url, driver.getCurrentUrl());
	}

	@Test
	public void histoirePageInconnueIgnoreeEtapeEnAttenteEchoue() {
		// The test opens the home page first so the story starts from a known page.
		getPageFactory().navigue(PageAccueilPortail.class);
		SirhenJunitStories histoires = new SirhenJunitStories(getPageFactory());
		histoires.addStoryPath("fr/ixmefen/test/frontend/exemple/etape_inconnue.story");
		assertThrows(Throwable.class, histoires::run);
		// The story ended in an error, yet the browser is on the search form, so the steps before
		// the failure ran.
		assertTrue(driver.getCurrentUrl().endsWith("/ihmr/rechercherAgent"));
	}
}
