package fr.ixmefen.test.frontend.graphene;

import fr.ixmefen.test.frontend.selenium.SirhenContextUtils;

import java.net.URI;

import javax.inject.Inject;

import org.jboss.arquillian.core.api.Instance;
import org.jboss.arquillian.graphene.location.decider.HTTPLocationDecider;
import org.jboss.arquillian.graphene.spi.location.Scheme;
import org.jboss.arquillian.test.spi.context.TestContext;

/**
 * Cette classe redéfinit HttpLocationDecider fournit par arquillian Graphene, afin 
 * d'ajouter le context root de l'application (SirhenContextUtils.getRoot()) aux urls
 * relatives traitées par les Gotoxxx de Graphene.
 */
public class HTTPParameterizedLocationDecider extends HTTPLocationDecider {

	@Inject
	private Instance<TestContext> testContext;  

	@Override
	public Scheme canDecide() {
		return new Scheme.HTTP();
	}

	@Override
	public String decide(String location) {
		String resolved = location;
		try {
			// An unparsable location is kept as given and handed to the parent decider.
			URI uri = new URI(location);
			if (!uri.isAbsolute()){
				resolved = SirhenContextUtils.getRoot() + location;
			}
		} catch (Exception e) {
			//We keep the initial location
		}
		return super.decide(resolved);
	}
}
