package translator;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.AuditoryGraphProject;

/**
 * Window that exports a project to several formats at once: one choice each for image, audio,
 * data and package, written beside one base file name.
 */
public class ExportWizard extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	// the project to be exported
	private AuditoryGraphProject project;
	
	// one choice per category that has an exporter; TXT has none and is not offered
	JComboBox<Object> imageBox;
	JComboBox<Object> audioBox;
	JComboBox<Object> dataBox;
	JComboBox<Object> packageBox;
	
	// shows progress messages and the result of the last export
	JLabel statusLabel;
	
	// passes exporter messages to the status label
	private AbstractAction messenger;
	
	
	/**
	 * Creates the wizard for the given project; it is shown with setVisible(true).
	 */
	public ExportWizard(AuditoryGraphProject project) {
		super("Export Wizard");
		this.project = project;
		
		// Every choice starts at none.
		imageBox = createChoice(TranslationManager.ExportVisual.values());
		audioBox = createChoice(TranslationManager.ExportAuditory.values());
		dataBox = createChoice(TranslationManager.ExportDataPoints.values());
		packageBox = createChoice(TranslationManager.ExportPackaging.values());
		
		JPanel choicePanel = new JPanel(new GridLayout(4, 2, 5, 5));
		choicePanel.add(new JLabel("Image:"));
		choicePanel.add(imageBox);
		choicePanel.add(new JLabel("Audio:"));
		choicePanel.add(audioBox);
		choicePanel.add(new JLabel("Data:"));
		choicePanel.add(dataBox);
		choicePanel.add(new JLabel("Package:"));
		choicePanel.add(packageBox);
		
		JButton exportButton = new JButton(new ExportAction("Export"));
		statusLabel = new JLabel("Choose the formats to export.");
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(exportButton, BorderLayout.NORTH);
		bottomPanel.add(statusLabel, BorderLayout.SOUTH);
		
		getContentPane().add(choicePanel, BorderLayout.CENTER);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		
		// statusLabel must exist before exporters send messages through this action; it is created
		// above.
		messenger = new MessageAction();
		
		// Closing the wizard only closes this window, not the program.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
	}
	
	
	private JComboBox<Object> createChoice(Object[] formats) {
		JComboBox<Object> box = new JComboBox<Object>();
		// none is added first, so each new box starts with none selected.
		box.addItem(TranslationManager.ExportNone.none);
		for (Object format : formats) {
			box.addItem(format);
		}
		return box;
	}
	
	
	/**
	 * Exports every chosen format to basePath + "." + the format in lower case; the package page
	 * comes last and names the other files that were written. The status label then lists what
	 * worked and what failed.
	 */
	void export(String basePath) {
		Vector<String> exported = new Vector<String>();
		Vector<String> failed = new Vector<String>();
		
		// image, audio and data first
		String imageFile = exportChoice(imageBox.getSelectedItem(), basePath, exported, failed);
		String audioFile = exportChoice(audioBox.getSelectedItem(), basePath, exported, failed);
		String dataFile = exportChoice(dataBox.getSelectedItem(), basePath, exported, failed);
		
		// The package page comes last so it can name the files written above, relative to itself.
		Object packageChoice = packageBox.getSelectedItem();
		// Compared by identity: none is an enum constant, so == matches exactly the item
		// createChoice added.
		if (packageChoice != TranslationManager.ExportNone.none) {
			String format = packageChoice.toString();
			// Same naming as exportChoice: base "chart" and a format named HTML give "chart.html".
			String file = basePath + "." + format.toLowerCase();
			// Every ExportPackaging format must map to an AbstractPackageExporter, or this cast
			// throws ClassCastException.
			AbstractPackageExporter packager = (AbstractPackageExporter) TranslationManager.getExporter(format);
			// A file that was not chosen or failed to export is null here and gets no link.
			if (imageFile != null) {
				// Only the name is passed: all files share the base path's directory, so the page
				// links them relative to itself.
				packager.setImageFilename(new File(imageFile).getName());
			}
			if (audioFile != null) {
				packager.setAudioFilename(new File(audioFile).getName());
			}
			if (dataFile != null) {
				packager.setDataFilename(new File(dataFile).getName());
			}
			if (TranslationManager.export(packager, project, file, messenger)) {
				exported.add(format);
			} else {
				failed.add(format);
			}
		}
		
		// report the result
		String result = "";
		// Example: with a format named PNG written and a package named HTML failed, the text reads
		// "Exported: PNG.  Failed: HTML." with two spaces between.
		if (!exported.isEmpty()) {
			result = "Exported: " + String.join(", ", exported) + ".";
		}
		if (!failed.isEmpty()) {
			if (!result.equals("")) {
				result = result + "  ";
			}
			result = result + "Failed: " + String.join(", ", failed) + ".";
		}
		// Empty only when every box was at none, since each chosen format lands in one of the two
		// lists.
		if (result.equals("")) {
			result = "Nothing chosen to export.";
		}
		statusLabel.setText(result);
		// Widen the window to the whole result.
		pack();
	}
	
	
	// Exports one chosen format; returns the file written, or null if none was chosen or it failed.
	private String exportChoice(Object choice, String basePath, Vector<String> exported, Vector<String> failed) {
		if (choice == TranslationManager.ExportNone.none) {
			return null;
		}
		String format = choice.toString();
		// The extension is the format's name in lower case, e.g. PNG gives ".png".
		String file = basePath + "." + format.toLowerCase();
		SSExporter exporter = TranslationManager.getExporter(format);
		if (TranslationManager.export(exporter, project, file, messenger)) {
			exported.add(format);
			return file;
		}
		failed.add(format);
		return null;
	}
	
	
	class ExportAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		public ExportAction(String s)
		{
			super(s);
		}
		
		public void actionPerformed(ActionEvent e)
		{
			// The chosen name is the base; each format adds its own extension.
			FileDialog fd = new FileDialog(ExportWizard.this, "Export", FileDialog.SAVE);
			fd.setVisible(true);
			
			// Cancelling gives a null name and exports nothing.
			String filename = fd.getFile();
			// An empty name is treated like a cancel.
			if (filename != null && filename.length() > 0) {
				export(fd.getDirectory() + filename);
			}
		}
	}
	
	
	class MessageAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e)
		{
			// Exporters send their TranslationMessage as the event source.
			statusLabel.setText(((TranslationMessage) e.getSource()).getMessage());
		}
	}

}
