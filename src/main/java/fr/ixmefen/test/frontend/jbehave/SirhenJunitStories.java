/*
 * Runs JBehave stories as a JUnit test, with its steps drawn from a PageFactory. The constructor
 * registers each named page class with one shared PageNavigationStep and keeps that page's object
 * as a step instance. stepsFactory then hands JBehave the navigation step followed by those page
 * objects. Story paths come only from addStoryPath, and run installs an embedder whose executor
 * runs stories on the calling thread.
 */
package fr.ixmefen.test.frontend.jbehave;

import com.google.common.util.concurrent.MoreExecutors;

import fr.ixmefen.test.frontend.graphene.PageFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.jbehave.core.configuration.Configuration;
import org.jbehave.core.configuration.MostUsefulConfiguration;
import org.jbehave.core.embedder.Embedder;
import org.jbehave.core.failures.FailingUponPendingStep;
import org.jbehave.core.io.CodeLocations;
import org.jbehave.core.io.LoadFromClasspath;
import org.jbehave.core.junit.JUnitStories;
import org.jbehave.core.reporters.Format;
import org.jbehave.core.reporters.StoryReporterBuilder;
import org.jbehave.core.steps.InjectableStepsFactory;
import org.jbehave.core.steps.InstanceStepsFactory;

public class SirhenJunitStories extends JUnitStories {

    // Les fichiers qui contiennent les histoires à jouer
    private List<String> storyPaths;
    
    private List<Object> steps = new ArrayList<Object>();
    
    private PageNavigationStep navigation = new PageNavigationStep(); 
    
    public SirhenJunitStories(PageFactory pageFactory) {
        Set<String> noms = pageFactory.getNoms();
        
        // Each name is registered for navigation, and the factory's page object for that name's
        // class is also used as a step instance.
        for (String nom : noms) {
            Class<?> classe = pageFactory.getClasseParNom(nom);
            navigation.addPage(nom, classe);
            steps.add(pageFactory.getPageParClasse(classe));
        }
     
    }

    @Override
	public Configuration configuration() {
		// Pending steps fail the story, stories load from this class's classpath, and reports go
		// to the console only.
		return new MostUsefulConfiguration()
				.usePendingStepStrategy(new FailingUponPendingStep())
				.useStoryLoader(new LoadFromClasspath(this.getClass()))
				.useStoryReporterBuilder(
						new StoryReporterBuilder()
								.withCodeLocation(
										CodeLocations
												.codeLocationFromClass(this
														.getClass()))
								.withFormats(Format.CONSOLE));
	}

    @Override
    public void run() throws Throwable {
        useEmbedder(createLocalEmbedder());
        super.run();
    }

    private Embedder createLocalEmbedder() {
        return new Embedder() {
            @Override
            public ExecutorService executorService() {
                // Creates the executor once, lazily, and marks it as created by this embedder; a
                // direct executor runs each task on the submitting thread.
                if (executorService == null) {
                    executorService = createExecutorService();
                    executorServiceCreated = true;
                }
                return executorService;
            }
            
            private ExecutorService createExecutorService() {
                return MoreExecutors.newDirectExecutorService();
            }
        };
    }

    @Override
    public InjectableStepsFactory stepsFactory() {
    	// A new list on each call keeps the navigation step ahead of the page objects and leaves
    	// the stored list unchanged.
    	List<Object> aux = new ArrayList<Object>();
    	aux.add(navigation);
    	aux.addAll(steps);
        return new InstanceStepsFactory(configuration(), aux);

    }

    @Override
    protected List<String> storyPaths() {
        // Null until addStoryPath is first called.
        return storyPaths;
    }

    /**
     * Ajoute une histoire
     */
    public void addStoryPath(String path) {
        if (storyPaths == null) {
            storyPaths = new ArrayList<String>();
        }
        storyPaths.add(path);
    }

}
