/*
 * JUnit method rule that fills a test object's Spring dependencies while the rule is applied,
 * before the test statement runs. If the test class carries SpringAnnotationConfiguration and an
 * @Autowired field is still null, it builds a context from the listed classes. It gives the test's
 * Drone driver to every WebDriverAware bean, sets the Selenium assistant and injects the null
 * @Autowired fields declared on the class. The returned statement just evaluates the original one.
 */
package fr.ixmefen.test.frontend.junit;

import fr.ixmefen.test.frontend.graphene.WebDriverAware;
import fr.ixmefen.test.frontend.selenium.IAssistantSelenium;
import fr.ixmefen.test.frontend.selenium.IAssistantSeleniumAware;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.jboss.arquillian.drone.api.annotation.Drone;
import org.junit.rules.MethodRule;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.Statement;
import org.openqa.selenium.WebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SpringInjectionRule implements MethodRule {

	public SpringInjectionRule() {
		System.out.println("LLLAAAAA");
	}

	@Override
	public Statement apply(final Statement base, FrameworkMethod method, Object target) {
		
		SpringAnnotationConfiguration annotation = target.getClass().getAnnotation(SpringAnnotationConfiguration.class);

		if (annotation != null) {
			// On vérifie si on a des annotations spring
			List<Field> fieldsListWithAnnotation = FieldUtils.getFieldsListWithAnnotation(target.getClass(), Autowired.class);
			// FieldUtils collects annotated fields from the class and its superclasses, including
			// non-public ones.
			for (Field field : fieldsListWithAnnotation) {
				try {
					field.setAccessible(true);
					Object aux = field.get(target);
					// Each field is checked when reached, so a field still null after an earlier
					// injection triggers another context build.
					if (aux == null) {
						instanciationSpring(target);
					}
				} catch (Exception e) {
					// Any failure while reading fields or injecting is printed, and the test still
					// runs.
					e.printStackTrace();
				}
			}
		}

		return new Statement() {

			@Override
			public void evaluate() throws Throwable {
				base.evaluate();
			}
		};
	}

	private void instanciationSpring(Object target) {
		SpringAnnotationConfiguration annotation = target.getClass().getAnnotation(SpringAnnotationConfiguration.class);
		Class[] classes = annotation.classes();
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

		context.refresh();

		// Injection spring du driver dans les objets intéressés
		// On cherche le driver
		WebDriver driver = null;
		// Takes the first declared Drone field that can be read; if its value is null, no bean
		// gets a driver.
		for (Field field : target.getClass().getDeclaredFields()) {
			if (field.isAnnotationPresent(Drone.class)) {
				try {
					field.setAccessible(true);
					driver = (WebDriver) field.get(target);
					break;
				} catch (IllegalArgumentException | IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		
		if (driver != null) {
			for (WebDriverAware webDriverAware : context.getBeansOfType(WebDriverAware.class).values()) {
				webDriverAware.setWebDriver(driver);
			}
		}

		// Injection spring de l'assistant selenium
		if (target instanceof IAssistantSeleniumAware) {
			// getIfAvailable returns null when no assistant bean exists, so the target keeps its
			// current assistant.
			IAssistantSelenium bean = context.getBeanProvider(IAssistantSelenium.class).getIfAvailable();
			if (bean!=null) {
				((IAssistantSeleniumAware)target).setIAssistantSelenium(bean);
			}
		}

		// Injection spring des objets marqués de l'annotation
		for (Field field : target.getClass().getDeclaredFields()) {
			// Only fields declared on the target's own class are filled here, unlike the
			// superclass-aware scan in apply, and set fields keep their value.
			if (field.isAnnotationPresent(Autowired.class)) {
				Object aux = null;
				field.setAccessible(true);
				try {
					aux = field.get(target);
				} catch (IllegalArgumentException | IllegalAccessException e) {
					e.printStackTrace();
				}
				if (aux == null) {
					// Fetching by type throws when no single bean matches; apply catches and
					// prints that exception.
					Object matchingBean = context.getBean(field.getType());
					if (matchingBean != null) {
						try {
							field.set(target, matchingBean);
						} catch (IllegalArgumentException | IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

	}

}
