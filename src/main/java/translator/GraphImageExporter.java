package translator;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import sylaVik.GraphPanel;

/**
 * Exporter that draws the project's first graph through a GraphPanel and writes it as an image
 * file in the format given to the constructor.
 */
public class GraphImageExporter extends AbstractExporter {
	
	// image formats this exporter can write
	public enum ImageTypes { PNG, JPEG }
	
	// fixed size of the exported image, in pixels
	static final int IMAGE_WIDTH = 640;
	static final int IMAGE_HEIGHT = 480;
	
	// the format written by run()
	private ImageTypes imageType;
	
	
	/**
	 * Creates an exporter that writes images of the given type.
	 */
	public GraphImageExporter(ImageTypes imageType) {
		super();
		this.imageType = imageType;
	}
	
	
	/**
	 * Returns the file extensions of this exporter's image format.
	 */
	@Override
	public List<String> fileExtensions() {
		Vector<String> fileExtensions=new Vector<String>();
		// Each list holds upper- and lower-case spellings of the same extensions.
		switch (imageType) {
		case PNG:
			fileExtensions.add("PNG");
			fileExtensions.add("png");
			break;
		case JPEG:
			fileExtensions.add("JPEG");
			fileExtensions.add("JPG");
			fileExtensions.add("jpeg");
			fileExtensions.add("jpg");
			break;
		}
		return fileExtensions;
	}
	
	
	/**
	 * Draws the first graph of the project and writes it to the stored filename.
	 */
	@Override
	public void run() {
		// Reset first, so a run that stops early reports failure.
		success=false;
		String label="Exporting " + imageType.name();
		
		// Progress runs from 0 to 1.0; the value 1.0 is only sent after a successful write.
		sendMessage(new TranslationMessage(0, label));
		
		// The chart is drawn by the same panel the program shows, so the image matches the screen.
		sendMessage(new TranslationMessage(0.2, label + ": drawing graph"));
		GraphPanel panel=new GraphPanel();
		panel.setDataset(project);
		BufferedImage image=panel.getBufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT);
		
		// JPEG has no alpha channel, so the chart is copied onto an RGB image first.
		if (imageType == ImageTypes.JPEG) {
			sendMessage(new TranslationMessage(0.5, label + ": converting to RGB"));
			BufferedImage rgbImage=new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics=rgbImage.createGraphics();
			// Fully transparent chart pixels keep the new image's initial black.
			graphics.drawImage(image, 0, 0, null);
			graphics.dispose();
			image=rgbImage;
		}
		
		// write to the image file
		sendMessage(new TranslationMessage(0.7, label + ": writing to file"));
		try {
			// ImageIO returns false when it has no writer for the format; success stays false then.
			success=ImageIO.write(image, imageType.name(), new File(filename));
			if (success) {
				sendMessage(new TranslationMessage(1.0, label + ": export successful"));
			}
		} catch (IOException e) {
			success=false;
		}
	}

}
