package translator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * Package exporter that writes one HTML page titled with the project name, showing the image file
 * and linking to the audio, data and text files that are set.
 */
public class HTMLPackageExporter extends AbstractPackageExporter {
	
	/**
	 * Returns the file extensions of an HTML page, the same as the HTML table's.
	 */
	@Override
	public List<String> fileExtensions() {
		Vector<String> fileExtensions=new Vector<String>();
		// The page shares HTMLTableExporter's extensions, so changing that enum changes both
		// exporters.
		for (HTMLTableExporter.Extensions extension : HTMLTableExporter.Extensions.values()) {
			fileExtensions.add(extension.toString());
		}
		return fileExtensions;
	}
	
	
	/**
	 * Writes the HTML page to the stored filename.
	 */
	@Override
	public void run() {
		// Reset first, so any failure below leaves false.
		success=false;
		
		// The page is built in memory before the file is opened.
		String output=preparePage();
		
		try {
			// Creates the file, or truncates one that already exists.
			FileOutputStream fos=new FileOutputStream(filename);
			// getBytes uses the platform's default charset.
			fos.write(output.getBytes());
			fos.flush();
			fos.close();
			success=true;
		} catch (IOException e) {
			success=false;
		}
	}
	
	
	private String preparePage() {
		String name=project.getProjectName();
		String HTMLText="";
		
		// CRLF line ends are written on every platform.
		String newline="\r\n";
		String tab="\t";
		
		//head
		HTMLText = HTMLText + "<html>" + newline;
		HTMLText = HTMLText + "<head>" + newline;
		HTMLText = HTMLText + tab + "<title>" + name + "</title>" + newline;
		HTMLText = HTMLText + "</head>" + newline;
		
		//body
		HTMLText = HTMLText + "<body>" + newline;
		HTMLText = HTMLText + tab + "<h1>" + name + "</h1>" + newline;
		
		// File names are written as given, so relative names resolve beside the page.
		if (!isImageEmpty()) {
			// The image is only embedded when an image file name is set; each link below follows
			// the same rule.
			HTMLText = HTMLText + tab + "<p><img src=\"" + imageFilename + "\" alt=\"" + name + "\"></p>" + newline;
		}
		if (!isAudioEmpty()) {
			HTMLText = HTMLText + tab + "<p><a href=\"" + audioFilename + "\">Audio</a></p>" + newline;
		}
		if (!isDataEmpty()) {
			HTMLText = HTMLText + tab + "<p><a href=\"" + dataFilename + "\">Data</a></p>" + newline;
		}
		if (!isTextEmpty()) {
			HTMLText = HTMLText + tab + "<p><a href=\"" + textFilename + "\">Text description</a></p>" + newline;
		}
		
		//end
		HTMLText = HTMLText + "</body>" + newline;
		HTMLText = HTMLText + "</html>" + newline;
		
		return HTMLText;
	}

}
