/*
 * Base JUnit test holding a Drone WebDriver, a page factory and a Selenium assistant. Before a
 * test, if the class carries SpringAnnotationConfiguration, it builds a Spring context from the
 * listed classes. It then passes the driver to every WebDriverAware bean, takes the assistant from
 * the context and fills null @Autowired fields declared on the test class. setPageFactory must
 * come before setIAssistantSelenium for the factory to get the assistant.
 */
package fr.ixmefen.test.frontend.junit;

import fr.ixmefen.test.frontend.graphene.IPageFactoryAware;
import fr.ixmefen.test.frontend.graphene.PageFactory;
import fr.ixmefen.test.frontend.graphene.WebDriverAware;
import fr.ixmefen.test.frontend.selenium.IAssistantSelenium;
import fr.ixmefen.test.frontend.selenium.IAssistantSeleniumAware;

import java.lang.reflect.Field;

import org.jboss.arquillian.drone.api.annotation.Drone;
import org.junit.Before;
import org.openqa.selenium.WebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class DefaultTestCase implements IAssistantSeleniumAware, IPageFactoryAware {

	@Drone
	protected WebDriver driver;
	private IAssistantSelenium assistantSelenium;
	private PageFactory pageFactory;
	/**
	 * Set after the first check whether or not the annotation is present, so later calls on this
	 * instance skip the lookup.
	 */
	protected boolean injectionSpringRealisee = false;

	/**
	 * Both the page factory and the assistant must already be set, or this throws a
	 * NullPointerException.
	 */
	protected <T> void afficheMessageIntroductionTest(Class<T> pageTemporaire, String message) {
		getPageFactory().navigue(pageTemporaire);
		getAssistantSelenium().afficheMessage(message);
	}
	
	@Before
	public void checkInjection() {
		if (!injectionSpringRealisee) {
			SpringAnnotationConfiguration annotation = this.getClass().getAnnotation(SpringAnnotationConfiguration.class);
			if (annotation!=null) {
				instanciationSpring();
			}	
			injectionSpringRealisee = true;
		}
	}
	

	@Override
	public void setPageFactory(PageFactory pageFactory) {
		this.pageFactory = pageFactory;
	}

	@Override
	public void setIAssistantSelenium(IAssistantSelenium assistantSelenium) {
		this.assistantSelenium = assistantSelenium;
		// Forwards the assistant only to a factory that is already set; a factory set afterwards
		// does not receive it.
		if (pageFactory != null) {
			pageFactory.setIAssistantSelenium(assistantSelenium);
		}
	}

	public IAssistantSelenium getAssistantSelenium() {
		return assistantSelenium;
	}

	public PageFactory getPageFactory() {
		return pageFactory;
	}
	
	private void instanciationSpring() {
		SpringAnnotationConfiguration annotation = this.getClass().getAnnotation(SpringAnnotationConfiguration.class);
		Class[] classes = annotation.classes();
		// An empty class list builds no context, so nothing is injected.
		if (classes == null) {
			return;
		} else {
			if (classes.length == 0) {
				return;
			}
		}
		
		// On declare un gestionnaire d'injection
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();

		// On hacke un peu l'architecture spring en register de manière
		// cependant on retrouve le comportement standard de spring
		for (Class classe : classes) {
			context.register(classe);
		}

		// refresh creates the registered configurations and their beans, which the lookups below
		// need.
		context.refresh();

		// Injection spring du driver dans les objets intéressés
		if (driver != null) {
			for (WebDriverAware webDriverAware : context.getBeansOfType(WebDriverAware.class).values()) {
				webDriverAware.setWebDriver(driver);
			}
		}

		// Injection spring de l'assistant selenium
		if (this instanceof IAssistantSeleniumAware) {
			// getIfAvailable gives null when no assistant bean exists, leaving the current
			// assistant in place.
			IAssistantSelenium bean = context.getBeanProvider(IAssistantSelenium.class).getIfAvailable();
			if (bean!=null) {
				this.setIAssistantSelenium(bean);
			}
		}


		// Injection spring des objets marqués de l'annotation
		for (Field field : this.getClass().getDeclaredFields()) {
			// Only fields declared on the runtime class are scanned, not inherited ones, and a
			// field that already holds a value keeps it.
			if (field.isAnnotationPresent(Autowired.class)) {
				Object aux = null;
				field.setAccessible(true);
				try {
					aux = field.get(this);
				} catch (IllegalArgumentException | IllegalAccessException e) {
					e.printStackTrace();
				}
				if (aux == null) {
					// Fetching by type throws if no single bean matches, which fails the @Before
					// method before the flag is set.
					Object matchingBean = context.getBean(field.getType());
					if (matchingBean != null) {
						try {
							field.set(this, matchingBean);
						} catch (IllegalArgumentException | IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

	}

}
