package fr.ixmefen.test.frontend.graphene;

import org.jboss.arquillian.core.spi.LoadableExtension;
import org.jboss.arquillian.graphene.location.decider.HTTPLocationDecider;
import org.jboss.arquillian.graphene.spi.enricher.SearchContextTestEnricher;
import org.jboss.arquillian.graphene.spi.location.LocationDecider;

/**
 * Parametre la facon dont Arquillian resoud les urls retournees par les Goto 
 */
public class IxmefenArquillianExtension implements LoadableExtension {

	/**
	 * Replaces Graphene's HTTP decider so relative Goto URLs get the context root. It also
	 * registers the page factory enricher alongside the existing enrichers.
	 */
	public void register(ExtensionBuilder builder) {
		// Note: Custom LocationDecider:
		// on ajoute le contextroot de l'application aux urls retournes par 
		// les methode Goto
		builder.override(LocationDecider.class, HTTPLocationDecider.class, HTTPParameterizedLocationDecider.class);
		
		// the search context enricher:
		builder.service(SearchContextTestEnricher.class, PageFactoryEnricher.class);
	}
}
