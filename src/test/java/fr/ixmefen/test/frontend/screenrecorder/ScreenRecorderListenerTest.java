/*
 * Calls ScreenRecorderListener's notifier methods directly, on Descriptions built by hand, to
 * check its rules. A failure gives the video a KO_ prefix. No recorder is created for a method
 * without @Video, for a class with ignore set, or while the novideo property is set. A folder
 * starting with a slash goes under the user's home in automated_tests. The class's folder is
 * emptied on the first test start only. The nested classes and the plain methods exist only to
 * carry annotations.
 */
package fr.ixmefen.test.frontend.screenrecorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.notification.Failure;

/**
 * The listener's rules, driven as SirhenRunner's notifier drives it. Needs a display (Xvfb).
 */
@Video(nomDossier = "target/videos-regles", deleteFolderContent = true)
public class ScreenRecorderListenerTest {

	private static final File DOSSIER = new File("target/videos-regles");

	@Video(ignore = true)
	static class Ignoree {
		@Video
		void filme() {
		}
	}

	@Video(nomDossier = "/regles")
	static class SousLaMaison {
		@Video
		void filme() {
		}
	}

	@Video
	void filme() {
	}

	void sansVideo() {
	}

	private static Description description(Class<?> classe, String methode) throws Exception {
		return Description.createTestDescription(classe, methode, classe.getDeclaredMethod(methode).getAnnotations());
	}

	@Test
	public void unEchecRenommeLaVideoEnKO() throws Exception {
		ScreenRecorderListener listener = new ScreenRecorderListener();
		Description description = description(getClass(), "filme");
		listener.testStarted(description);
		ScreenRecorderListener.startRecorder();
		// The failure is reported before testFinished, so the file gets the KO_ prefix when the
		// test finishes.
		listener.testFailure(new Failure(description, new AssertionError()));
		listener.testFinished(description);
		assertArrayEquals(new String[] { "KO_filme.avi" }, DOSSIER.list());
	}

	@Test
	public void pasDeVideoSansVideoSurLaMethodeAvecIgnoreOuNovideo() throws Exception {
		ScreenRecorderListener listener = new ScreenRecorderListener();
		listener.testStarted(description(getClass(), "sansVideo"));
		// screenRecorder is a static field that stays null when there is nothing to film.
		assertNull(ScreenRecorderListener.screenRecorder);
		listener.testStarted(description(Ignoree.class, "filme"));
		assertNull(ScreenRecorderListener.screenRecorder);
		// The property is checked at testStarted, and it is cleared in finally so it cannot
		// disable recording in other tests.
		System.setProperty("novideo", "true");
		try {
			listener.testStarted(description(getClass(), "filme"));
			assertNull(ScreenRecorderListener.screenRecorder);
		} finally {
			System.clearProperty("novideo");
		}
	}

	@Test
	public void unDossierCommencantParSlashVaSousLaMaison() throws Exception {
		String maison = System.getProperty("user.home");
		// user.home is pointed into target so the home-relative folder lands in the build output.
		// The old value is put back in finally.
		System.setProperty("user.home", new File("target/maison").getAbsolutePath());
		try {
			ScreenRecorderListener listener = new ScreenRecorderListener();
			Description description = description(SousLaMaison.class, "filme");
			listener.testStarted(description);
			ScreenRecorderListener.startRecorder();
			listener.testFinished(description);
			assertTrue(new File("target/maison/automated_tests/regles/filme.avi").length() > 0);
		} finally {
			System.setProperty("user.home", maison);
		}
	}

	@Test
	public void leDossierEstVideUneSeuleFois() throws Exception {
		DOSSIER.mkdirs();
		File ancien = new File(DOSSIER, "ancien.avi");
		ancien.createNewFile();
		ScreenRecorderListener listener = new ScreenRecorderListener();
		listener.testStarted(description(getClass(), "sansVideo"));
		// The old file is gone even though sansVideo has no @Video, so the emptying follows the
		// class annotation. The second start leaves the recreated file in place.
		assertFalse(ancien.exists());
		ancien.createNewFile();
		listener.testStarted(description(getClass(), "sansVideo"));
		assertTrue(ancien.exists());
	}
}
