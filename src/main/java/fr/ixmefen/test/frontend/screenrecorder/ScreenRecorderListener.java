/*
 * Records a screen video for each JUnit test whose method carries @Video, unless the novideo
 * property is set or the method or class annotation says ignore. On each testStarted, globalInit
 * runs once per listener instance and may wipe the output folder, then initRecorder builds a
 * recorder in the shared static field without starting it. Test code must call startRecorder to
 * begin capture. testFinished stops the recorder; testFailure, which JUnit fires before
 * testFinished, stops it first and prefixes the file with KO_, so the later stop finds null and
 * does nothing.
 */
package fr.ixmefen.test.frontend.screenrecorder;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.monte.media.Format;
import org.monte.media.FormatKeys;
import org.monte.media.VideoFormatKeys;
import org.monte.media.math.Rational;

public class ScreenRecorderListener extends RunListener {

	/**
	 * Subfolder of user.home that holds the videos, and the base for folder names starting with
	 * "/".
	 */
	private static final String TEST_FOLDER = "/automated_tests";
	/**
	 * Static so test code can reach it through startRecorder and stopRecorder; null means the
	 * current test has no recording.
	 */
	public static SirhenScreenRecorder screenRecorder = null;


	/**
	 * Set by the first testStarted, so the folder wipe depends only on the class of the first test
	 * this listener sees.
	 */
	public boolean globalInitialisation = false;
	
	@Override
	public void testRunStarted(Description description) {
	}
	
	public void globalInit(Description description) throws Exception {
		if ( !globalInitialisation ) {
			Video annotationVideoClasse = description.getTestClass().getAnnotation(Video.class);
			// Deletes the whole folder and recreates it empty, only when the class annotation asks
			// for it.
			if  ( annotationVideoClasse != null && annotationVideoClasse.deleteFolderContent() ){
				File dossierRacine = getFolder(description);				
				FileUtils.deleteDirectory(dossierRacine);
				dossierRacine.mkdirs();
			}
			globalInitialisation = true;
		} 
	}


    @Override
    public void testRunFinished(Result result) throws Exception {    	
    }

    @Override
    public void testStarted(Description description) throws Exception {
    	globalInit(description);
    	initRecorder(description);
 }
    
    public static void startRecorder() throws Exception {
    	if ( screenRecorder != null ) {
    		screenRecorder.start();
		}
    }

    @Override
	public void testFinished(Description description) throws Exception {
    	stopRecorder();
	}

    @Override
	public void testFailure(Failure failure) throws Exception {
    	if ( screenRecorder != null ) {
    		// Read before stopRecorder, which clears the field.
    		File currentFile = screenRecorder.getCurrentFile();
    		stopRecorder();
    		if ( currentFile != null ) {
    			// Stays in the same folder: a file named test1 becomes KO_test1.
    			File newfile = new File(currentFile.getParentFile(), "KO_"+currentFile.getName());           
    			currentFile.renameTo(newfile);
    		}
		}
    }
    
    @Override
	public void testAssumptionFailure(Failure failure) {}
    
    @Override
	public void testIgnored(Description description) throws Exception {}
    
    private void initRecorder(Description description) {
    	// Cleared first so every early return leaves no recorder from the previous test, and
    	// startRecorder then does nothing.
    	screenRecorder = null;
    	
    	String novideoProperty = System.getProperty("novideo", "");
    	
    	// Any non-empty value of the novideo system property turns recording off.
    	if ( !novideoProperty.isEmpty() ) {
    		return;
    	}
    	
		Video annotationVideoMethode = description.getAnnotation(Video.class);		
		if ( annotationVideoMethode == null ) {
			return;
		}
		
		if ( annotationVideoMethode != null ) {
			if ( annotationVideoMethode.ignore() ) {
				return;
			}
		}
		
		Video annotationVideoClasse = description.getTestClass().getAnnotation(Video.class);		
		if ( annotationVideoClasse != null ) {
			if ( annotationVideoClasse.ignore() ) {
				return;
			}
		}
		
		
		
		
		// Captures the whole default screen from its top-left corner.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle captureSize = new Rectangle(0, 0, screenSize.width, screenSize.height);

		GraphicsConfiguration gc = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration();

		File fichier = getNomFichier(description);
		try {
			// Creates the output folder, since the recorder only receives the folder and the file
			// name.
			fichier.getParentFile().mkdirs();
			// Writes an AVI file with tscc 24-bit video at 15 frames per second and full quality.
			// The key frame interval is 15 * 60 = 900 frames, one minute at that rate. A third
			// format uses encoding black at 30 frames per second, and the fourth argument is null.
			screenRecorder = new SirhenScreenRecorder (
					gc,
					captureSize,
					new Format(FormatKeys.MediaTypeKey, FormatKeys.MediaType.FILE,
							FormatKeys.MimeTypeKey, "video/avi"), new Format(
									FormatKeys.MediaTypeKey, FormatKeys.MediaType.VIDEO,
									FormatKeys.EncodingKey, "tscc", VideoFormatKeys.CompressorNameKey,
									"tscc", VideoFormatKeys.DepthKey, 24, FormatKeys.FrameRateKey,
									Rational.valueOf(15), VideoFormatKeys.QualityKey, 1.0f,
									FormatKeys.KeyFrameIntervalKey, 15 * 60),
									new Format(FormatKeys.MediaTypeKey,
											FormatKeys.MediaType.VIDEO, FormatKeys.EncodingKey,
											"black", FormatKeys.FrameRateKey,
											Rational.valueOf(30)), null,
											fichier.getParentFile(), fichier.getName());
		} catch (IOException | AWTException e) {
			// A recorder that cannot be built leaves the test running without video.
			screenRecorder = null;
		}

	}

	private File getFolder(Description description) {
		Video annotationVideoClasse = description.getTestClass().getAnnotation(Video.class);		
		// With nomDossier "/ihm" the folder is user.home/automated_tests/ihm; a value without a
		// leading slash is used as given; a blank value falls back to user.home/automated_tests.
		if ( ( annotationVideoClasse != null ) && !annotationVideoClasse.nomDossier().trim().isEmpty() ) {
			String aux = annotationVideoClasse.nomDossier().trim();
			if ( aux.startsWith("/")) {
				aux = System.getProperty("user.home")+TEST_FOLDER+aux;
			} 
			
			return new File(aux);
		} else {
			return new File(System.getProperty("user.home")+TEST_FOLDER);
		}
	}
	
	private File getNomFichier(Description description) {
		File dossierRacine = getFolder(description);
		
		// Defaults to the test method name; a non-blank nomFichier on the method replaces it,
		// taken untrimmed.
		String nomFichier = description.getMethodName();
		
		Video annotationVideoMethode = description.getAnnotation(Video.class);
		if ( annotationVideoMethode != null ) { 
			if ( !annotationVideoMethode.nomFichier().trim().isEmpty() ) {
				nomFichier = annotationVideoMethode.nomFichier();
			}						
		} 
		
		return new File(dossierRacine, nomFichier);
	}
	
	/**
	 * The finally block clears the field even when stop throws, so the next test never reuses this
	 * recorder.
	 */
	public static void stopRecorder() {
		if ( screenRecorder != null ) {			
			try {
				screenRecorder.stop();				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				screenRecorder = null;
			}
		}
	}
}
