package fr.ixmefen.test.frontend.screenrecorder;

import java.awt.AWTException;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;

import org.monte.media.Format;
import org.monte.media.Registry;
import org.monte.screenrecorder.ScreenRecorder;

/**
 * Monte ScreenRecorder writing to a chosen file name: <folder>/<name>.<extension of the file format>.
 */
public class SirhenScreenRecorder extends ScreenRecorder {

	private String name;

	private File currentFile;

	public SirhenScreenRecorder(GraphicsConfiguration cfg, Rectangle captureArea, Format fileFormat,
			Format screenFormat, Format mouseFormat, Format audioFormat, File movieFolder, String name)
			throws IOException, AWTException {
		super(cfg, captureArea, fileFormat, screenFormat, mouseFormat, audioFormat, movieFolder);
		this.name = name;
	}

	@Override
	protected File createMovieFile(Format fileFormat) throws IOException {
		// The parent creates the folder, or fails if it is not one; only its file name is replaced.
		super.createMovieFile(fileFormat);
		currentFile = new File(movieFolder, name + "." + Registry.getInstance().getExtension(fileFormat));
		return currentFile;
	}

	public File getCurrentFile() {
		return currentFile;
	}
}
