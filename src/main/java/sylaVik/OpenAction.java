package sylaVik;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractAction;

import model.AuditoryGraphProject;

/**
 * Opens a project file written by Saver (a gzip-compressed Java object stream) and makes it the
 * frame's project.
 */
public class OpenAction extends AbstractAction {
	private static final long serialVersionUID = -4475316326408123387L;
	SylaVik frame;

	public OpenAction(String label, SylaVik frame) {
		super(label);

		this.frame = frame;
	}

	/**
	 * Asks for a .ssp file and opens it; a cancelled dialog does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		FileDialog f = new FileDialog(frame.getFrame(), "Open Sonification Project", FileDialog.LOAD);
		// A null directory leaves the starting folder to the dialog's own default.
		f.setDirectory(null);
		// This sets the suggested file name; whether it also filters the listing depends on the
		// platform.
		f.setFile("*.ssp");
		f.setVisible(true);

		// Null if the user cancels the dialog.
		String filename = f.getFile();
		if (filename != null) {
			open(f.getDirectory() + filename);
		}
	}

	/**
	 * Reads the project in filepath, gives it the frame as UI and announces it. A file that
	 * cannot be read leaves the open project in place and says so in the status line. Returns
	 * whether the project was opened.
	 */
	public boolean open(String filepath) {
		boolean success = false;

		// All three streams are closed by try-with-resources, also when reading throws.
		try (FileInputStream fis = new FileInputStream(filepath);
				GZIPInputStream gzis = new GZIPInputStream(fis);
				ObjectInputStream in = new ObjectInputStream(gzis)) {

			// A stream holding another type fails this cast; it is handled below like a read
			// error.
			AuditoryGraphProject p = (AuditoryGraphProject) in.readObject();
			// The UI is not saved with the project.
			p.setUI(frame);
			frame.announceProjectStatus(true, p);
			success = true;

		} catch (IOException | ClassNotFoundException | ClassCastException ex) {
			frame.setStatus("Could not open project file: " + filepath);
		}

		return success;
	}
}
