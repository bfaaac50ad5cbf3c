package player;

import javax.sound.midi.Instrument;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;

import utilities.MidiUtils;

// Class for converting SoundPoints to MIDI that adjusts three major aspects of the midi signal, pitch, pan, and volume
public class SimplePlayer {
	/**
	 * A single-note test player on channel 0. Its events are mutable and shared, so the change
	 * methods edit messages already placed in the track.
	 */
	private Sequencer sequencer = null; // Sequencer: Object used for playing notes, managing its own sequence object
	private Sequence sequence = null; // Sequence: Object that stores notes
	private Track track = null; // The sequencer's track object that silent points my occupy
	private Synthesizer synth = null; // The sequencer's synth object
	
	private MidiEvent volumeChangeEvent; // Shared event for changing note volume
	private MidiEvent panChangeEvent; // Shared event for changing the pan
	private MidiEvent timbreChangeEvent; // Shared event for changing the instrument
	private ShortMessage startMessage = new ShortMessage(); // Reusable note-on event
	private ShortMessage stopMessage = new ShortMessage(); // Reusable note-off event

	public SimplePlayer()
	{
		init();
	}
	
	// Initialize the sequencer 
	private void init()
	{
		// Create a new Sequence object
		try {
			// Create a Sequence called "sequence" with a tempo based timing of 1 track
			sequence = new Sequence(Sequence.PPQ, 1, 1);

			// Acquire the default sequencer object
			sequencer = MidiSystem.getSequencer();
			
			// open the sequencer
			sequencer.open();
			
			sequencer.setSequence(sequence);
			
			// Save the default track object
			track = sequence.getTracks()[0];
			
			synth = MidiSystem.getSynthesizer();
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
		
		int channel_number = 0;
		int current_position = 0;

		int volume = 100;
		int pan = 63;
		int pitch = 60;
		
		// Set the starting instrument as piano. note: midi spec 0-127
		int timbre = 0;

		/** == Setup the track to start at 'current_position' == **/
		// -- Note start and stop ---
		// Setup the note start and stop MIDI messages/events
		try {
			// Create a note start message on channel 0 with constant pitch and velocity
			startMessage.setMessage(ShortMessage.NOTE_ON, channel_number, pitch, volume);
			
			// Create a note stop message on channel 0 with the same pitch and no volume
			stopMessage.setMessage(ShortMessage.NOTE_OFF, channel_number, pitch, 0);
			
			// Add a note start message and a note stop message to the track for every unit of time
			for (int i = 0; i < 2; i += 2)
			{
				// Add the note-on state
				track.add(new MidiEvent(startMessage, current_position + i));
				// Add the note-off state
				track.add(new MidiEvent(stopMessage, current_position + i + 2));
			}
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
		
		// Create the volume, pan and timbre midi events
		panChangeEvent = MidiUtils.createShortEvent(ShortMessage.CONTROL_CHANGE, channel_number, MidiManager.PAN_CONTROL, pan, current_position);
		volumeChangeEvent = MidiUtils.createShortEvent(ShortMessage.CONTROL_CHANGE, channel_number, MidiManager.VOLUME_CONTROL, volume, current_position);
		// The program stays at 0; changeTimbre instead remaps the chosen instrument onto program
		// 0.
		timbreChangeEvent = MidiUtils.createShortEvent(ShortMessage.PROGRAM_CHANGE, channel_number, timbre, 0, 0);		
		
		// Add the change events to the track
		track.add(panChangeEvent);
		track.add(volumeChangeEvent);
		track.add(timbreChangeEvent);

		// Set the timbre for the given midi channel to a single track
		resetTimbre();
		
		// Update the tempo factor and bpm
		sequencer.setTempoFactor(1);
		
		sequencer.setTempoInBPM(MidiManager.DEFAULT_BPM);
	}

	public void changeVolume(short volume)
	{
		// Editing the shared message changes the event already in the track, so the new value
		// applies on the next play without adding events.
		ShortMessage m = (ShortMessage)volumeChangeEvent.getMessage();
		try {
			m.setMessage(ShortMessage.CONTROL_CHANGE, 0, MidiManager.VOLUME_CONTROL, volume);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}
	
	public void changePan(short pan)
	{
		ShortMessage m = (ShortMessage)panChangeEvent.getMessage();
		try {
			m.setMessage(ShortMessage.CONTROL_CHANGE, 0, MidiManager.PAN_CONTROL, pan);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}
	
	public void changePitch(short pitch)
	{

		try {
			// The start and stop messages use the same pitch, so the note-off still ends the note
			// that was started.
			startMessage.setMessage(ShortMessage.NOTE_ON, 0, pitch, 100);
			stopMessage.setMessage(ShortMessage.NOTE_OFF, 0, pitch, 0);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}
	
	public void changeTimbre(final int timbre)
	{
		System.out.println("Setting selection to " + timbre);
		Soundbank soundbank = SoundPlayer.soundbank;

		Instrument[] instruments = soundbank.getInstruments();
		// Copies the array so the indexes still refer to the same instruments after the soundbank
		// is reloaded.
		instruments = instruments.clone();

		synth.unloadAllInstruments(soundbank);
		synth.loadAllInstruments(soundbank);
		// Program 0 then sounds as the chosen instrument; an index outside the soundbank throws.
		synth.remapInstrument(instruments[0], instruments[timbre]);
	}

	// Set the timbre for the specified track and midi channel
	private void resetTimbre()
	{
		Soundbank soundbank = SoundPlayer.soundbank;
		synth.loadAllInstruments(soundbank);
	}
	
	// Play the sequence stored in the sequencer
	public void play()
	{
		// If the sequencer is open
		if (sequencer.isOpen())
		{				
			// Closes the sequencer first so that reopening rebinds the transmitter to a freshly
			// opened synth.
			sequencer.close(); // Close the sequencer
		}
		
		Receiver r;
		Transmitter t;
		try {
			// Open both the sequencer and the synth
			synth.open();
			sequencer.open();
			sequencer.setSequence(sequence);
			r = synth.getReceiver(); // get the synth's receiver for receiving note on and off
			// Routes sequencer output into the synthesizer; without this no notes reach the synth.
			t = sequencer.getTransmitters().get(0); // Set the first of the sequencer's transmitters
			t.setReceiver(r);
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
		
		
		sequencer.start();
	}
	
}
