/*
 * Registry of page objects: initialise scans fr.ixmefen for @PageObject classes and keeps those
 * with @Nom, mapping each name to its class and each class to a null slot. addInstance then fills
 * the slots, and the getters and navigue read them. The assistant setter only passes the assistant
 * on to the pages held at that moment, so it has to run after the instances are added.
 */
package fr.ixmefen.test.frontend.graphene;

import fr.ixmefen.test.frontend.jbehave.annotation.Nom;
import fr.ixmefen.test.frontend.jbehave.annotation.PageObject;
import fr.ixmefen.test.frontend.selenium.IAssistantSelenium;
import fr.ixmefen.test.frontend.selenium.IAssistantSeleniumAware;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jboss.arquillian.graphene.Graphene;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;

/**
 * L'objet PageFactory fournit des methodes pour recuperer des objets page annotes par @PageObject et @Nom  
 *  
 */

public class PageFactory implements IAssistantSeleniumAware {

	private static final String SCAN_PATH = "fr.ixmefen";
	private Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();
	private Map<String, Class<?>> noms = new HashMap<String, Class<?>>();

	@SuppressWarnings("unchecked")
	public <T> T getPageParClasse (final Class<T> type){
		// Returns null for a class that is not registered, or whose instance has not been added
		// yet.
		return type.cast(instances.get(type));
	}
	
	public Class<?> getClasseParNom (final String nom){
		return noms.get(nom);
	}

	
	/**
	 * Graphene opens the page's location first, then the already held instance is returned, not a
	 * fresh one.
	 */
	public <T> T navigue (Class<T> type) {
		Graphene.goTo(type);
		return type.cast(instances.get(type));
	}

	/**
	 * Methode d'initialisation du PageFactory: automatique scan des annotations.
	 */
	public void initialise (){
		ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
		provider.addIncludeFilter(new AnnotationTypeFilter(PageObject.class));
		Set<BeanDefinition> beans = provider.findCandidateComponents(SCAN_PATH);

		Set<Class<?>> classes = new HashSet<Class<?>>();
		for (BeanDefinition beanDefinition : beans) {
			Class<?> loaded = null;
			try {
				// A class that fails to load is skipped without an error.
				loaded = Class.forName(beanDefinition.getBeanClassName());
			} catch (Exception e) {
			}
			if (loaded != null){
				// les pageObject:
				classes.add(loaded);
			}
		}

		// on initialise:
		for (Class<?> classe : classes){
			// A class without @Nom is left out of both maps, so getClasses never offers it.
			Nom nom = classe.getAnnotation(Nom.class);
			if (nom != null && nom.value() != null){
				noms.put(nom.value(), classe);
				// The null entry reserves the class so getClasses lists it before any instance
				// exists.
				instances.put(classe, null);
			}
		}
	}

	public Set<Class<?>> getClasses(){
		return instances.keySet();
	}

	public Set<String> getNoms(){
		return noms.keySet();
	}

	public void addInstance (final Class<?> classe, final Object page){
		instances.put(classe, page);
	}
	
	@Override
	public void setIAssistantSelenium(IAssistantSelenium assistantSelenium ){
		// The assistant is not stored here, so pages added later do not receive it.
		for (Object value : instances.values()){
			if (value instanceof IAssistantSeleniumAware){
				((IAssistantSeleniumAware) value).setIAssistantSelenium(assistantSelenium);
			}
		}	
	}
}
