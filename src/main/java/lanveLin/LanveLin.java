/*
 * Command-line converter that reads a CSV file into a project, rebuilds it and writes it out as
 * MIDI, reporting each step on standard output. initialize must run before convert or run, since
 * it creates the inherited project that both use.
 */
package lanveLin;

import model.AuditoryGraphProject;

import translator.CSVTranslator;
import translator.MIDIExporter;
import translator.ProjectBuilder;
import translator.SSExporter;
import translator.SSImporter;

import userInterface.AbstractSandboxUI;

public class LanveLin extends AbstractSandboxUI {

	String inputFile;
	String outputFile;

	public LanveLin(String inputFilename, String outputFilename) throws NullPointerException {
		if (inputFilename == null) {
			throw new NullPointerException();
		}
		// A missing output name defaults to the input name plus ".midi", so "data.csv" becomes
		// "data.csv.midi".
		if (outputFilename == null) {
			outputFilename = inputFilename + ".midi";
		}
		inputFile = inputFilename;
		outputFile = outputFilename;
	}

	public void setStatus(String text) {
		System.out.println(text);
	}

	public void initialize() {
		project = new AuditoryGraphProject(this);
		setStatus("UI Initialization Complete.");
	}

	public void convert() {
		boolean success = false;
		SSImporter importer = new CSVTranslator();
		success = importer.importToApplication(inputFile, project);

		// A failed import returns before the rebuild, so nothing is exported.
		if (!success) {
			setStatus("Import failed.  Cancelling.");
			return;
		}

		ProjectBuilder.rebuildProject(project);
		SSExporter exporter = new MIDIExporter();
		exporter.exportFromApplication(outputFile, project);
		// The exporter runs on the calling thread, so its success flag is ready when read just
		// after.
		exporter.run();

		success = exporter.getSuccess();
		if (!success) {
			setStatus("Export failed.  Cancelling.");
			return;
		}
		setStatus("SSP to MIDI conversion complete.");
	}

	public void run() {
		convert();
	}

	public void announceProjectStatus(boolean active, AuditoryGraphProject p) {}

}
