/*
 * Arquillian JUnit runner that adds a ScreenRecorderListener to the notifier before running, so
 * the listener receives the run's test events.
 */
package fr.ixmefen.test.frontend.junit;

import fr.ixmefen.test.frontend.screenrecorder.ScreenRecorderListener;

import org.jboss.arquillian.junit.Arquillian;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;

public class SirhenRunner extends Arquillian {

	public SirhenRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	public void run(RunNotifier notifier) {
		notifier.addListener(new ScreenRecorderListener());
		super.run(notifier);
	}

}
