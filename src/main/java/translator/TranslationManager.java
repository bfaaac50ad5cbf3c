/*
 * Connects UI requests to format converters. convert chooses an importer or exporter for a
 * conversion, asks for a path with a file dialog, runs the converter and puts a status text on the
 * UI. The export overloads run any SSExporter synchronously on the caller's thread and return its
 * success flag. getExporter maps a format name to a new exporter instance. An import fills a fresh
 * project that carries over the current project's change listeners, and that project is announced
 * only when the import succeeds.
 */
package translator;

import java.awt.FileDialog;

import javax.swing.AbstractAction;

import model.AuditoryGraphProject;

import userInterface.AbstractSandboxGraphicalUI;
import userInterface.AbstractSandboxUI;

public class TranslationManager {
	
	//External conversions for this implementation
	public enum Conversions { CSVtoSSP, SSPtoCSV, SSPtoMIDI }
	
	// audio-visual:  PNG, JPEG
	public enum ExportVisual { PNG, JPEG }
	
	// auditory:
	public enum ExportAuditory { MIDI }
	
	// visual (verbal):  
	public enum ExportTextDescription { TXT }
	
	// data points:  CSV, HTML
	public enum ExportDataPoints { CSV, HTML }
	
	// package: htm
	public enum ExportPackaging { htm }
	
	public enum ExportNone { none }
	
	
	public static boolean convert(AbstractSandboxGraphicalUI GUI, Conversions conversion) {
		boolean is_import=false;
		boolean is_export=false;
		boolean success=false;
		String successText="";
		String failureText="";
		String messageText="";
		String dialogText="";
		String extension="";
		SSImporter importer=null;
		SSExporter exporter=null;
		
		// Each case fixes the converter, the status texts, the dialog title and the file extension
		// used as the dialog filter.
		switch (conversion) {
		
		case CSVtoSSP:
			importer=new CSVTranslator();
			successText="CSV import successful";
			failureText="CSV import failed!  Keeping current project.";
			dialogText="Import CSV";
			extension=CSVTranslator.Extensions.CSV.toString();
			is_import=true;
			break;
			
		case SSPtoCSV:
			exporter=new CSVTranslator();
			successText="CSV export successful";
			failureText="CSV export failed!  Save and try again.";
			dialogText="Export CSV";
			extension=CSVTranslator.Extensions.CSV.toString();
			is_export=true;
			break;
			
		case SSPtoMIDI:
			exporter=new MIDIExporter();
			successText="MIDI export successful.";
			failureText="MIDI export failed!  Save and try again.";
			dialogText="Export MIDI";
			extension=MIDIExporter.Extensions.MIDI.toString();
			is_export=true;
			break;
			
		default:
			return success;
		}
		
		//browse for filepath of the file to be imported or exported
		String filename=showDialog(GUI, dialogText, extension);			
		// A cancelled dialog gives null, so nothing runs, the status is left unchanged and false
		// is returned.
		if (filename != null) {
			AuditoryGraphProject project=null;

			//import or export
			if (is_import) {
				// The importer fills a new project, so the UI's current project is not written to
				// during the import.
				project=prepareProject(GUI);
				success=importer.importToApplication(filename, project);

			} else if (is_export) {
				project = GUI.getProject();
				success = export(exporter, project, filename);
			}
			
			//provide status
			if (success) {
				messageText=successText;
			} else {
				messageText=failureText;
			}
			setOutput(GUI, project, success, messageText);
		}
		
		return success;
	}

	
	public static boolean export(SSExporter exporter, AuditoryGraphProject project, String filename) {
		boolean success=false;
		// A null project or one without graphs fails without calling the exporter, so no progress
		// messages are sent.
		if ((project == null) || (project.getGraphCount() < 1)) {
			success = false;
		} else {
			exporter.exportFromApplication(filename, project);
			// run is called directly and blocks until the export ends; the flag is read only
			// afterwards.
			exporter.run();
			success = exporter.getSuccess();
		}
		return success;
	}
	
	
	public static boolean export(SSExporter exporter, AuditoryGraphProject project, String filename, AbstractAction messenger) {
		boolean success=false;
		// The messenger is set before the export so that messages from run reach it; it stays set
		// on the exporter afterwards.
		exporter.setMessenger(messenger);
		success = export(exporter, project, filename);
		return success;
	}
	
	
	private static void setOutput(AbstractSandboxUI UI, AuditoryGraphProject project, 
									boolean success, String text) {
		if (success) {
			// The project is announced only on success; the status text is set in either case.
			UI.announceProjectStatus(true, project);
		}
		UI.setStatus(text);
	
	}
	
	
	
	private static AuditoryGraphProject prepareProject(final AbstractSandboxUI UI) {
		AuditoryGraphProject  oldProject = UI.getProject();
		AuditoryGraphProject  project = new AuditoryGraphProject(UI);
		// Listeners registered on the current project are attached to the new one before it is
		// filled.
		project.setChangeListeners(oldProject.getChangeListeners());
		return project;
	}
	
	
	private static String showDialog(AbstractSandboxGraphicalUI GUI, String label, String extension) {
		// LOAD mode is used for both imports and exports.
		FileDialog fd = new FileDialog(GUI.getFrame(), label, FileDialog.LOAD);
		fd.setDirectory(null);
		// The pattern serves as the initial file name, for example "*.MIDI" for SSPtoMIDI.
		fd.setFile("*." + extension);
		fd.setVisible(true);
		
		String filepath=null;
		String filename = fd.getFile();
		// getFile returns null when the dialog is cancelled; an empty name is treated the same
		// way.
		if (filename != null && filename.length() > 0) {
			filepath = fd.getDirectory() + filename;
		}

		return filepath;
	}
	
	
	/**
	 * Names are matched case-insensitively and an unknown name gives null. For example, "midi"
	 * gives a MIDIExporter, "HTML" a table exporter and "htm" a package exporter, since "htm" does
	 * not equal "HTML".
	 */
	public static SSExporter getExporter(String exportFormat) {
		SSExporter exporter=null;
		if (exportFormat.equalsIgnoreCase(ExportAuditory.MIDI.name())) {
			exporter=new MIDIExporter();
		} else if (exportFormat.equalsIgnoreCase(ExportDataPoints.CSV.name())) {
			exporter=new CSVTranslator();
		} else if (exportFormat.equalsIgnoreCase(ExportVisual.PNG.name())) {
			exporter=new GraphImageExporter( GraphImageExporter.ImageTypes.PNG );
		} else if (exportFormat.equalsIgnoreCase(ExportVisual.JPEG.name())) {
			exporter=new GraphImageExporter( GraphImageExporter.ImageTypes.JPEG );
		} else if (exportFormat.equalsIgnoreCase(ExportDataPoints.HTML.name())) {
			exporter=new HTMLTableExporter();
		} else if (exportFormat.equalsIgnoreCase(ExportPackaging.htm.name())) {
			exporter=new HTMLPackageExporter();
		}
		
		return exporter;
	}
	
	
	
}
