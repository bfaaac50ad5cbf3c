/*
 * Asks the user for a file name and writes the project there as a gzip-compressed Java serialized
 * object, reporting the outcome on the UI's status line. save returns true only after a successful
 * write.
 */
package sylaVik;

import java.awt.FileDialog;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;

import model.AuditoryGraphProject;

import userInterface.AbstractSandboxGraphicalUI;
import userInterface.AbstractSandboxUI;

public class Saver {
	public boolean save(AuditoryGraphProject p, AbstractSandboxUI UI) {
		boolean success = false;
		String filename = null;
		
		FileDialog f = null;
		//only save if this is the frameBased, e.g. full UI
		if (UI.isFrameBasedUI() ) {

			f = new FileDialog(((AbstractSandboxGraphicalUI)UI).getFrame(),
				"Save Sonification Project", FileDialog.SAVE);
			f.setDirectory(null);

			
			f.setVisible(true);
			filename = f.getFile();
			
		}

		// If the UI is not frame-based, or the dialog is cancelled, filename stays null and save
		// returns false without a status message.
		if(filename != null) {
			
			//check to make sure there's an extension
			if( !filename.endsWith(".ssp") ) {
				// For example, 'tones' becomes 'tones.ssp', while 'tones.ssp' is kept as it is.
				filename = filename + ".ssp";
			}
			
			String filepath = f.getDirectory() + filename;
			
			// An empty project is not written.
			if (p.hasNoData()) {
				UI.setStatus("Project not saved since it is empty");
				return success;
			}
			try (FileOutputStream fos = new FileOutputStream(filepath);
				GZIPOutputStream gzos = new GZIPOutputStream(fos);
				ObjectOutputStream out = new ObjectOutputStream(gzos)) {

				// A copy is written with its UI reference and listeners removed, so the open
				// project keeps both.
				AuditoryGraphProject saveProject = p.copy();
				saveProject.setUI(null);
				saveProject.clearListeners();
				out.writeObject(saveProject);
				out.flush();
				out.close();
				success = true;
				UI.setStatus("Project Saved to: " + filepath);


			} catch(IOException ex) {
				UI.setStatus("Program error while attempting save");
			}
		}
		
		return success;
	}
}
