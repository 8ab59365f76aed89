package fr.ixmefen.test.frontend.graphene;

import fr.ixmefen.test.frontend.category.FrontEnd;

import java.util.Set;

import org.jboss.arquillian.drone.api.annotation.Default;
import org.jboss.arquillian.graphene.context.GrapheneContext;
import org.jboss.arquillian.graphene.enricher.PageObjectEnricher;
import org.jboss.arquillian.graphene.proxy.GrapheneProxyInstance;
import org.junit.experimental.categories.Category;
import org.openqa.selenium.SearchContext;

/**
 * Enrichers des tests Arquillian recuperant la pageFactory en parametre et remplissant 
 * les page objets
 *  
 */

public class PageFactoryEnricher extends PageObjectEnricher {
	
	/**
	 * N'agit que sur les tests de categorie FrontEnd: cree les objets page et leur
	 * injecte, ainsi qu'au test, une PageFactory.
	 */
	@Override
	public void enrich(SearchContext searchContext, final Object target) {
		
		// Only the class-level @Category is read, and only the exact FrontEnd class counts.
		boolean trouve = false;
		Category category = target.getClass().getAnnotation(Category.class);
		if (category != null){
			for (Class<?> classe : category.value()){
				if (classe.equals(FrontEnd.class)){
					trouve = true;
					break;
				}
			}
		}
		
		if (!trouve){
			return;
		}
		
		// A fresh factory per enriched test, so pages are not shared between tests.
		PageFactory factory = new PageFactory();
		factory.initialise ();
		
		Set<Class<?>> classes = factory.getClasses();
		for (Class<?> classe : classes){
			Object page = createPage(searchContext, classe);
			// A page whose creation failed is stored as null and still gets looked up later.
			factory.addInstance(classe, page);
			
			// on injecte le pageFactory dans chaque page:
			injectPageFactory(page, factory);
		}
		
	
		// on injecte le pageFactory dans la page du test:
		injectPageFactory(target, factory);
	}
	
	private void injectPageFactory(final Object object, final PageFactory pageFactory){
		if (object instanceof IPageFactoryAware){
			((IPageFactoryAware) object).setPageFactory(pageFactory);
		}
	}
	
	private Object createPage(SearchContext searchContext, Class<?> classe) {
		// A non-null search context must be a Graphene proxy. Without one, the default browser
		// context and its driver are used.
		GrapheneContext grapheneContext = searchContext == null ? null : ((GrapheneProxyInstance) searchContext).getGrapheneContext(); 
		SearchContext webDriver =null;
		if (grapheneContext == null) {
			grapheneContext = GrapheneContext.getContextFor(Default.class);
			webDriver = grapheneContext.getWebDriver(SearchContext.class);
		} else {
			webDriver = searchContext;
		}

		try {
			return setupPage(grapheneContext, webDriver, classe);
		} catch (Exception e) {
			return null;
		}
	}
}
