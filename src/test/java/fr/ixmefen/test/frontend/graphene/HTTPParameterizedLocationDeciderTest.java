/*
 * Checks that the decider prefixes the shared root only to relative locations and leaves absolute
 * URLs unchanged. Afterwards it restores the previous root, because SirhenContextUtils keeps it as
 * static state that other tests read.
 */
package fr.ixmefen.test.frontend.graphene;

import static org.junit.Assert.assertEquals;

import fr.ixmefen.test.frontend.selenium.SirhenContextUtils;

import org.junit.Test;

public class HTTPParameterizedLocationDeciderTest {

	@Test
	public void prefixeLaRacineAuxSeulesLocationsRelatives() {
		String racine = SirhenContextUtils.getRoot();
		SirhenContextUtils.setRoot("http://portail:8080");
		try {
			HTTPParameterizedLocationDecider decider = new HTTPParameterizedLocationDecider();
			assertEquals("http://portail:8080/app/accueil", decider.decide("/app/accueil"));
			assertEquals("http://autre:9090/page", decider.decide("http://autre:9090/page"));
		} finally {
			SirhenContextUtils.setRoot(racine);
		}
	}
}
