package fr.ixmefen.test.frontend.graphene;

/**
 * Interface implementee par les objets page devant connaitre une PageFactory. 
 *
 */

public interface IPageFactoryAware {
	
	/**
	 * Called by the enricher on every created page and on the test instance.
	 */
	public void setPageFactory(PageFactory pageFactory);

}
