/*
 * Plays a project's generated MIDI sequence through a sequencer and synthesizer taken from
 * MidiManager, with start, stop, pause, looping and a hold mode that repeats one tick. Sequence
 * length and position are cached in milliseconds. The caches are refreshed on load, on stop and on
 * every meta event the sequencer reports, and each refresh is announced to registered
 * ActionListeners. loadTracks must run first so the sequencer holds the project's sequence. start
 * then opens both devices and wires the sequencer's first transmitter to the synthesizer.
 */
package player;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Transmitter;
import javax.swing.event.EventListenerList;

import model.AuditoryGraphProject;

import utilities.MidiUtils;

public class SoundPlayer {

	/**
	 * Lets the local meta listener class call back into this player.
	 */
	SoundPlayer player = this;
	
	MidiManager midiManager;
	
	/**
	 * Loaded once when the class loads and shared by every instance.
	 */
	public static final Soundbank soundbank = MidiUtils.loadSoundbank("program/sound banks/soundbank-min.gm");
	
	/**
	 * Created on the first notification and reused for every later one; transient, so it is not
	 * serialized.
	 */
	protected transient ActionEvent actionEvent = null;
	protected EventListenerList listenerList = new EventListenerList();
	
	private Sequencer sequencer;
	private Synthesizer synth;
	
	/**
	 * Milliseconds, from microseconds divided by 1000: 2,500,000 µs gives 2500.
	 */
	private long sequenceLength, sequencePosition;
	
	public SoundPlayer() {
		this.midiManager = new MidiManager();
		
		this.sequencer = midiManager.getSequencer();
		this.synth = midiManager.getSynthesizer();
		
		this.sequenceLength = 0;
		this.sequencePosition = 0;
		
		installMetaEventListener();
	}
	
	private void installMetaEventListener() {
		
		// Each meta message the sequencer processes refreshes the cached position and notifies
		// listeners, so listeners see progress only at those events.
		class MIDIEventListener implements MetaEventListener
		{
			public void meta(MetaMessage message) {
				
				player.loadSequencePosition();
				player.fireActionPerformed();
			}
		}
		sequencer.addMetaEventListener(new MIDIEventListener());
	}
	
	public void loadTracks(AuditoryGraphProject project){
		midiManager.prepareSequencer(project);
		// Re-read after prepareSequencer so this field refers to the sequencer the manager now
		// holds.
		sequencer = midiManager.getSequencer();
		
		sequencer.setLoopStartPoint(0);
		// An end point of -1 means the end of the sequence, which clears any one-tick range left
		// by hold.
		sequencer.setLoopEndPoint(-1);
		
		loadSequenceLength();
		loadSequencePosition();
		fireActionPerformed();
	}
	
	public void loadSequencePosition() {
		sequencePosition = sequencer.getMicrosecondPosition() / 1000; 
	}
	
	public void loadSequenceLength() {
		sequenceLength = sequencer.getMicrosecondLength() / 1000;
	}

	public void start(){
		try {
			// Both devices are opened on every call; on MidiUnavailableException the trace is
			// printed and playback does not begin.
			synth.open();
			sequencer.open();
			Receiver r = synth.getReceiver();
			Transmitter t = sequencer.getTransmitters().get(0);
			
			t.setReceiver(r);

			// Resets any tempo scaling to normal speed before playing.
			sequencer.setTempoFactor(1);
			sequencer.start();
			
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
	}
	
	public void stop(){
		// A paused sequencer is not running, so stop leaves its position as it is.
		if(sequencer.isRunning()){
			sequencer.stop();
			// Rewinds to tick 0 so the next start plays from the beginning.
			sequencer.setTickPosition(0);
			loadSequencePosition();
			fireActionPerformed();
		}
	}
	
	public void pause( boolean isPaused){
		if(isPaused){
			sequencer.stop();
		}
		else if(sequencer.isOpen()){
			sequencer.start();
		}
	}
	
	public void loop( boolean loopForever) {
		if(loopForever){
			sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
		}
		else{
			// A count of 0 plays the sequence once with no repeat.
			sequencer.setLoopCount(0);
		}
	}
	
	public void hold(boolean isHolding) {
		if(isHolding){
			//loop a single tick at the current position
			long current_position = sequencer.getTickPosition();
			// At or past the end, the hold wraps to tick 0; otherwise it loops [p, p+1], for
			// example ticks 480 to 481, clipped to the length.
			if(current_position >= sequencer.getTickLength()){
				current_position = 0;
			}
			else{
				current_position -= current_position % 1;
			}
			long end_position = current_position + 1;
			end_position = Math.min(end_position, sequencer.getTickLength());
			
			sequencer.setLoopStartPoint(current_position);
			sequencer.setLoopEndPoint(end_position);
			sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
		}
		else {
			// Restores the full range and no repeat, which also clears a loop(true) setting.
			sequencer.setLoopStartPoint(0);
			sequencer.setLoopEndPoint(-1);
			sequencer.setLoopCount(0);
		}
	}
	
	public boolean isRunning(){
		return sequencer.isRunning();
	}
	
	public long getSequenceLength() {
		return sequenceLength;
	}
	
	public long getSequencePosition() {
		return sequencePosition;
	}
	
	public void setSequencePosition(long position) {
		sequencePosition = position;
		// Milliseconds to microseconds: 1500 becomes 1,500,000.
		sequencer.setMicrosecondPosition(position * 1000);
	}
	
	/**
	 * Compares against the cached position, not the live sequencer position.
	 */
	public boolean isNewSequencePosition(long position) {
		if(position != sequencePosition)
			return true;
		else 
			return false;
	}
	
	public long getNewSequencePositionDifference(long position) {
		// With a cached 1000 and a position of 1200, this gives 200.
		return position - sequencePosition;
	}
	
	public double getSequencerTempoFactor() {
		return sequencer.getTempoFactor();
	}
	
	public Sequence getSequence(){
		return sequencer.getSequence();
	}
	
	public int getNoteLocation(){
		return (int)sequencer.getTickPosition();
	}
	
	public int getNoteCount(){
		return (int)sequencer.getTickLength();
	}
	
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
		// Every registered listener is notified, not only the new one.
		fireActionPerformed(); //Notify listeners of the current state
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}
	
	public void clearListeners() {
		// Replaces the list, so later removeActionListener calls have nothing to remove.
		listenerList = new EventListenerList();
	}
	
	protected void fireActionPerformed() {
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			// The listener list stores class and listener pairs, so the loop steps by 2, and i + 1
			// holds the listener.
			if (listeners[i] == ActionListener.class) {
				// Lazily create the event
				if (actionEvent == null)
					actionEvent = new ActionEvent(this, 0,
							"SoundPlayer");
				((ActionListener) listeners[i + 1]).actionPerformed(actionEvent);
			}
		}
	}
	
}
