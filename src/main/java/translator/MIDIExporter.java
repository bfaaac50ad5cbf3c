/*
 * Turns a project into a standard MIDI file. exportFromApplication stores the filename and
 * project; run then has a SoundPlayer load the project's tracks, takes the resulting Sequence,
 * strips its meta events, hands it to the default sequencer and writes it with the first MIDI file
 * type the system supports for it. Progress goes to the optional messenger as TranslationMessage
 * objects whose percent runs from 0 to 1.0. success becomes true only after the write block has
 * closed without a checked exception.
 */
package translator;

import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.swing.AbstractAction;

import model.AuditoryGraphProject;

import player.SoundPlayer;

import utilities.MidiUtils;

public class MIDIExporter implements SSExporter {
	
	//exportable file extensions
	public enum Extensions { MIDI, MID, midi, mid }
	
	private AbstractAction messenger=null;


	String filename;
	AuditoryGraphProject project;
	boolean success=false;

	
	@Override
	public void exportFromApplication(String filename, AuditoryGraphProject project) {
		this.filename=filename;
		this.project=project;
	}
	
	@Override
	public List<String> fileExtensions() {
		Vector<String> fileExtensions=new Vector<String>();
		for (Extensions extension : Extensions.values()) {
			fileExtensions.add(extension.toString());
		}
		return fileExtensions;
	}
	
	@Override
	public void setMessenger(AbstractAction messenger) {
		this.messenger=messenger;
	}
	
	@Override
	public void sendMessage(TranslationMessage message) {
		if (messenger!=null) {
			messenger.actionPerformed(new ActionEvent(message, 0, "message"));
		}
	}	

	@Override
	public void run() {
		// Cleared at the start so getSuccess reflects only this run.
		success=false;
		try {

			// sendMessage does nothing when no messenger has been set, so the export also works
			// without a listener.
			sendMessage(new TranslationMessage(0, "Exporting MIDI"));
			sendMessage(new TranslationMessage(0.1, "Exporting MIDI: installing Tracks"));
			
			//create Sequence
			SoundPlayer player=new SoundPlayer();
			sendMessage(new TranslationMessage(0.2, "Exporting MIDI: installing Tracks"));
			player.loadTracks(project);
			sendMessage(new TranslationMessage(0.4, "Exporting MIDI: preparing sequence"));
			Sequence sequence=player.getSequence();
			
			// remove Meta Events
			sendMessage(new TranslationMessage(0.5, "Exporting MIDI: clearing META events"));
			MidiUtils.stripMetaEvents(sequence);
			
			// set up the sequencer
			sendMessage(new TranslationMessage(0.6, "Exporting MIDI: preparing sequencer"));
			// MidiSystem.getSequencer throws MidiUnavailableException when no default sequencer
			// exists, which ends up in the catch below.
			Sequencer sequencer = MidiSystem.getSequencer();
			sequencer.setSequence(sequence);
			
			// write to a .midi file
			sendMessage(new TranslationMessage(0.7, "Exporting MIDI: writing to file"));
			try (FileOutputStream fos=new FileOutputStream(filename)) {
				// getMidiFileTypes lists the file types that can hold this sequence. When it is
				// empty the stream still opens, creating or truncating the file, nothing is
				// written, and run goes on to report success.
				int[] file_types = MidiSystem.getMidiFileTypes(sequence);
				if (file_types.length > 0) {
					// The sequence is read back from the sequencer, so the written data is
					// whatever was set on it above.
					MidiSystem.write(sequencer.getSequence(), file_types[0], fos);
				}
			}
			
			// The stream is closed even if a write throws; each checked failure leaves success
			// false and is reported to the messenger.
			sendMessage(new TranslationMessage(1.0, "Exporting MIDI: export successful"));
			success=true;
			
		} catch (IOException | MidiUnavailableException | InvalidMidiDataException e) {
			// The exception text is appended to the failure message; unchecked exceptions are not
			// caught and leave success false.
			sendMessage(new TranslationMessage(1.0, "Exporting MIDI: export failed: " + e.getMessage()));
		}
			
	}

	
	@Override
	public boolean getSuccess() {
		return success;
	}

}
