/*
 * Drives the agent search end to end against the local portal, which is started once per class and
 * whose root is stored in SirhenContextUtils so page locations resolve against it. One test walks
 * the pages by hand while it is recorded. The other runs a story file through SirhenJunitStories
 * with the same page factory. A class-level check then confirms that the recording was written.
 */
package fr.ixmefen.test.frontend.exemple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.ixmefen.test.frontend.category.FrontEnd;
import fr.ixmefen.test.frontend.commonpages.PageRechercherAgent;
import fr.ixmefen.test.frontend.commonpages.PageResultatRechercheAgents;
import fr.ixmefen.test.frontend.jbehave.SirhenJunitStories;
import fr.ixmefen.test.frontend.junit.DefaultTestCase;
import fr.ixmefen.test.frontend.junit.SirhenRunner;
import fr.ixmefen.test.frontend.junit.SpringAnnotationConfiguration;
import fr.ixmefen.test.frontend.screenrecorder.ScreenRecorderListener;
import fr.ixmefen.test.frontend.screenrecorder.Video;
import fr.ixmefen.test.frontend.selenium.DevAssistantSelenium;
import fr.ixmefen.test.frontend.selenium.SirhenContextUtils;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.openqa.selenium.By;

import portail.PortailGestionnaireStub;

/**
 * The example: a test written as a user of the library writes one, against the stand-in portal.
 */
@RunWith(SirhenRunner.class)
@Category(FrontEnd.class)
@SpringAnnotationConfiguration(classes = DevAssistantSelenium.class)
@Video(nomDossier = "target/videos", deleteFolderContent = true)
public class ExempleRechercheAgentTest extends DefaultTestCase {

	@BeforeClass
	public static void demarrePortail() throws Exception {
		SirhenContextUtils.setRoot(PortailGestionnaireStub.demarre());
	}

	@AfterClass
	public static void videoEcrite() {
		// This runs after both tests. It only passes if rechercheAgentParNumen succeeded, because
		// the listener names the file after the method and, as ScreenRecorderListenerTest shows, a
		// failed method gets a KO_ prefix instead.
		assertTrue(new File("target/videos/rechercheAgentParNumen.avi").length() > 0);
	}

	@Test
	@Video
	public void rechercheAgentParNumen() throws Exception {
		// The listener only sets the recorder up when the test starts, so the test calls this
		// itself, as ScreenRecorderListenerTest does before it expects a file.
		ScreenRecorderListener.startRecorder();
		afficheMessageIntroductionTest(PageAccueilPortail.class, "Recherche d'un agent par son numen");

		PageRechercherAgent recherche = getPageFactory().getPageParClasse(PageAccueilPortail.class)
				.naviguePageRechercherAgent();
		// The portal matches on the start of the numen. "12E07" is a prefix of three of its four
		// agents, hence the 3 below.
		recherche.setNumen("12E07");
		PageResultatRechercheAgents resultats = recherche.rechercherAgents();
		assertEquals(3, resultats.getNombreResultats());

		resultats.selectionnerPremierResultat(PageAccueilPortail.class);
		// The first row is 12E0700001ABC because the portal keeps its agents in insertion order.
		// Its agent page shows the numen, then the name, in the h1 with id agent.
		assertEquals("12E0700001ABC DUPONT Marie", driver.findElement(By.id("agent")).getText());
	}

	@Test
	public void histoireRechercheAgent() throws Throwable {
		SirhenJunitStories histoires = new SirhenJunitStories(getPageFactory());
		histoires.addStoryPath("fr/ixmefen/test/frontend/exemple/recherche_agent.story");
		histoires.run();

		// These checks read the state that the story's steps left behind: the browser is on the
		// search form with 08E04 typed in the numen field.
		assertTrue(driver.getCurrentUrl().endsWith("/ihmr/rechercherAgent"));
		assertEquals("08E04", driver.findElement(By.id("form:numen")).getAttribute("value"));
	}
}
