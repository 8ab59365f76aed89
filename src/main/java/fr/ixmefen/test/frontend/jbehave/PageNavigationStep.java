/*
 * Maps lowercased page names to page classes and, for the JBehave step "je navigue sur la page X",
 * opens the matching page through Graphene, doing nothing for an unknown name.
 */
package fr.ixmefen.test.frontend.jbehave;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jbehave.core.annotations.Given;
import org.jboss.arquillian.graphene.Graphene;

public class PageNavigationStep {
	
	Map<String, Class> pages = new HashMap<String, Class>();

	public void addPage(String identification, Class clazz) {
		pages.put(identification.toLowerCase(), clazz);
	}

	@Given("je navigue sur la page $nomPage")
    public void navigation(String nomPage) throws IOException {
	    Class clazz = pages.get(nomPage.toLowerCase());
	    if (clazz != null) {
	        Graphene.goTo(clazz);
	    }
    }
	
}
