package utilities;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.Instrument;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Track;
import javax.swing.JComboBox;

import player.MidiManager;

/**
 * Static helpers for soundbanks and for building and cleaning MIDI events.
 */
public class MidiUtils {

	// The MIDI spec meta message type that ends a track
	private static final int END_OF_TRACK_MESSAGE = 0x2F;

	/**
	 * Returns the soundbank stored in the given file, or the default synthesizer's own soundbank
	 * when the file is missing or cannot be read.
	 */
	public static Soundbank loadSoundbank(String path) {
		Soundbank soundbank = null;
		try {
			soundbank = MidiSystem.getSoundbank(new File(path));
		} catch (InvalidMidiDataException e) {
			// An unreadable file falls through to the default soundbank below.
		} catch (IOException e) {
			// So does a missing one.
		}
		
		if (soundbank == null) {
			try {
				soundbank = MidiSystem.getSynthesizer().getDefaultSoundbank();
			} catch (MidiUnavailableException e) {
				e.printStackTrace();
			}
		}
		// Null when no synthesizer is available or it has no default soundbank.
		return soundbank;
	}

	/**
	 * Adds the names of the instruments of the soundbank at path to the box, in soundbank order.
	 */
	public static void installInstruments(JComboBox box, String path) {
		// A null soundbank from loadSoundbank makes this throw NullPointerException.
		Instrument[] instruments = loadSoundbank(path).getInstruments();
		for (int i = 0; i < instruments.length; i++) {
			box.addItem(instruments[i].getName());
		}
	}

	/**
	 * Returns a MidiEvent at the given tick holding a ShortMessage with the given command, channel
	 * and data bytes.
	 */
	public static MidiEvent createShortEvent(int command, int channel, int data1, int data2, long tick) {
		ShortMessage message = new ShortMessage();
		try {
			// On invalid values the stack trace is printed and the event still returned, holding
			// the message's default contents.
			message.setMessage(command, channel, data1, data2);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
		return new MidiEvent(message, tick);
	}

	/**
	 * Splits a value into its two 7-bit MIDI data bytes, least significant first; for example a
	 * pitch bend of 8192 gives {0, 64}.
	 */
	public static int[] intToMidiBytes(int value) {
		// Only the low 14 bits count: 16383 gives {127, 127} and 16384 wraps to {0, 0}.
		return new int[] { value & 0x7F, (value >> 7) & 0x7F };
	}

	/**
	 * Adds a tempo event at the given tick of 1,000,000 / tempoFactor microseconds per quarter
	 * note, so a factor of 1 plays one quarter note a second.
	 */
	public static void insertTempoEvent(Track track, long tick, float tempoFactor) {
		// Example: factor 2 gives 500,000, two quarter notes a second. A factor below about 0.06
		// gives a tempo above 16,777,215, whose top byte is lost; a factor of 0 casts Infinity to
		// Integer.MAX_VALUE.
		int tempo = (int) (1000000 / tempoFactor);
		// The tempo is stored in three bytes, most significant first.
		byte[] data = { (byte) (tempo >> 16), (byte) (tempo >> 8), (byte) tempo };
		MetaMessage message = new MetaMessage();
		try {
			message.setMessage(MidiManager.TEMPO_MESSAGE, data, data.length);
			track.add(new MidiEvent(message, tick));
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every meta event except tempo and end of track events from every track of the
	 * sequence.
	 */
	public static void stripMetaEvents(Sequence sequence) {
		Track[] tracks = sequence.getTracks();
		for (int t = 0; t < tracks.length; t++) {
			Track track = tracks[t];
			// Walking backwards keeps the indexes of the events still to visit unchanged.
			for (int i = track.size() - 1; i >= 0; i--) {
				MidiEvent event = track.get(i);
				MidiMessage message = event.getMessage();
				// Short and system exclusive messages are never removed.
				if (message instanceof MetaMessage) {
					int type = ((MetaMessage) message).getType();
					if (type != MidiManager.TEMPO_MESSAGE && type != END_OF_TRACK_MESSAGE) {
						track.remove(event);
					}
				}
			}
		}
	}
}
