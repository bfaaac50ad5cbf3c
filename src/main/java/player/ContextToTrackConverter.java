package player;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.ChannelMappings;
import model.ChannelSettings;
import model.ContextModel;
import model.SoundPoint;

import utilities.MidiUtils;

/**
 * Builds one MIDI track from a context (time or data) of a graph. State is reloaded on each load,
 * so one instance can be reused across contexts but is not reentrant.
 */
public class ContextToTrackConverter {
	Track track;
	ContextModel context;
	AuditoryGraph graph;
	AuditoryChannel channel;
	int track_number = 0;
	ChannelMappings mappings;
	ChannelSettings settings;
	PitchInterpreter pitchManager;
	PanInterpreter panManager;
	VolumeInterpreter volumeManager;

	/**
	 * Advances by the note length on each add and by 1 on each silence, so every point takes at
	 * least one tick.
	 */
	int current_position; // The number of ticks that have passed
	boolean time_context = false;
	boolean data_context = false;
	double crossing_value = 0;

	/**
	 * The interpreters are created once here and rebound to the current track and mappings on
	 * every convert.
	 */
	public ContextToTrackConverter(Synthesizer synth)
	{
		// Store a pitch manager instance
		pitchManager = new PitchInterpreter(synth);
		panManager = new PanInterpreter();
		volumeManager = new VolumeInterpreter();
	}
	
	/**
	 * Resets the tick position to 0 so each loaded track starts at its own beginning; load also
	 * converts at once, so callers need not call convert afterwards.
	 */
	public void load(Track t, ContextModel context, AuditoryGraph g, int track_number)
	{
		this.track = t;
		this.graph = g;
		this.context = context;
		current_position = 0;
		this.track_number = track_number;
		loadContext();
		convert(); // Convert the data contained in the graph to MIDI
	}
	
	private void resetContexts()
	{
		this.time_context = false;
		this.data_context = false;
	}

	// Access the data selected within the BET context and load it as a channel
	private void loadContext()
	{
		// Clears both flags first; otherwise a data context loaded after a time context would keep
		// time_context set.
		resetContexts();
		
		// An empty data selection is treated as a time context, because there is no channel number
		// to parse.
		if (context.isTimeContext() || "".equals(context.getDataSelection()))
		{
			time_context = true;
			loadTimeContext();
		}
		else
		{
			data_context = true;
			loadDataContext();
		}
	}
	
	

	// Load the selected context to the channel
	private void loadDataContext()
	{
		String dataSelection = context.getDataSelection();
		// Take the one or two digit channel number out of the selection text
		dataSelection = dataSelection.substring(5,7);
		// A one-digit number leaves a trailing space, which is dropped before parsing; for example
		// "3 " becomes "3".
		if(dataSelection.substring(1).equals(" "))
		{
			dataSelection = dataSelection.substring(0, 1);
		}
		// The selection text counts channels from 1, but getChannelAt counts from 0.
		int channel_number = Integer.parseInt(dataSelection) - 1;
		
		channel = graph.getChannelAt(channel_number);
		mappings = new ChannelMappings();

		settings = channel.getSettingsModel();
		// Must run after data_context is set and channel is assigned, because the crossing value
		// is read from that channel.
		findCrossingValue();
		setDataMappings();
	}
	
	// Load the time context
	private void loadTimeContext()
	{
		// TODO: Load channel 1
		// Lock it to a constant tone
		// Allow for a timing parameter
		
		channel = null;
		// With no channels in the graph, channel stays null.
		if (graph.getChannelCount() > 0)
		{
			channel = graph.getChannelAt(0); // Use the first channel
		}
		
		// Create a channel mapping object
		mappings = new ChannelMappings();

		// Set time context parameters
		
		mappings.setGraphActive(false); // Turn off active state
		mappings.setPitchActive(true); // Turn pitch on
		mappings.setTimbreSelection(context.getInstrument()); // Set the instrument
		mappings.setPitchExactness(true); // Turn on exactness
		mappings.setVolumeActive(false); // Turn off active state
		mappings.setVolumeDefault(context.getVolume()); // Copy over the volume setting
		mappings.setPanActive(false); // Turn pan off
		mappings.setPanDefault(context.getPan()); // Copy over the pan setting
		mappings.setTimbreSelection(context.getInstrument()); // Copy over the timbre setting
	}
	
	private void findCrossingValue()
	{
		if (data_context)
		{
			// The statistic chosen in the context becomes the threshold that notification and
			// constant tones compare against.
			crossing_value = channel.statistic(context.getStatistics());
		}
	}
	
	private void setDataMappings()
	{
		// Only the pitch range is copied from the channel's own mappings; timbre, pan and volume
		// come from the context, and pan and volume stay fixed.
		ChannelMappings origMappings = channel.getMappingModel();
		
		mappings.setPitchMin(origMappings.getPitchMin());
		mappings.setPitchMax(origMappings.getPitchMax());
		mappings.setPitchActive(true);
		mappings.setTimbreSelection(context.getInstrument());
		mappings.setPitchExactness(true);
		mappings.setPanActive(false);
		mappings.setPanDefault(context.getPan());
		mappings.setVolumeActive(false);
		mappings.setVolumeDefault(context.getVolume());
	}
	
	// Convert the channel data points to MIDI events
	public void convert()
	{
		// Set the pitch manager's mappings and track
		pitchManager.setTrackAndMappings(mappings, track, track_number, 1);

		// Set the pan manager's mappings
		panManager.setTrackAndMappings(mappings, track, track_number);

		// Set the volume manager's mappings
		volumeManager.setTrackAndMappings(mappings, track, track_number);
		
		// Set the timbre, pan and volume
		pitchManager.setTimbre();
		// Pan and volume are inactive in both context kinds, so a single event at tick 0 gives the
		// fixed default for the whole track.
		panManager.setPan(0, 1);
		volumeManager.setVolume(0, 1);
		
		// Choose a method of conversion as loadContext chose, so a data context with no data
		// selection plays as a time context
		if (data_context)
		{
			// Convert the points to data
			convertDataContext();
		}
		else if(time_context)
		{
			convertTimeContext();
		}
	}
	
	// Add the time context events to the track
	private void convertTimeContext()
	{
		// The timing setting gives the tick spacing between repeated notes; each note lasts that
		// many ticks, for example timing 4 over 10 points gives lengths 4, 4, 2.
		int step_size = Integer.parseInt(context.getTiming()); // TODO: Use the sample rate to determine the timing step size
		double frequency = context.getPitch();
		
		int length = step_size; // TODO: Set the length of the note
		SoundPoint point = new SoundPoint(frequency);
		// A graph without channels has no points to mark.
		for (int i = 0; channel != null && i < channel.getPointCount(); i += step_size)
		{
			try {
				// add the sound for the point
				add(point, Math.min(channel.getPointCount() - i, length));
			} catch (InvalidMidiDataException e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	 // TODO: Convert the selected context to a simple note note out of the context
	private void convertDataContext()
	{
		SoundPoint point = new SoundPoint();
		double frequency = 0;
		
		String tone = context.getTone();
		
		if (tone.equals("Constant tone"))
		{	
			// Maps the crossing value into the channel's play range, so a constant tone sounds at
			// the threshold pitch.
			double new_frequency = pitchManager.pitchTranslation(crossing_value, settings.getMinPlayRange(), settings.getMaxPlayRange());
			point.setFrequency(new_frequency);

			// Notes are five points long, and the final one is shortened to fit; for example 12
			// points give lengths 5, 5, 2.
			int length = 5;
			for (int i = 0; i < channel.getPointCount(); i += length)
			{
				try {
					// add the sound for the point
					add(point, Math.min(channel.getPointCount() - i, length));
				} catch (InvalidMidiDataException e) {
					e.printStackTrace();
				}
			}
		}
		else if (tone.equals("Repeating tone"))
		{
			double new_frequency = pitchManager.pitchTranslation(crossing_value, settings.getMinPlayRange(), settings.getMaxPlayRange());
			point.setFrequency(new_frequency);
					
			// One single-tick note per point, so repeating tones span exactly as many ticks as the
			// channel has points.
			for (int i = 0; i < channel.getPointCount(); i++)
			{
				add(point);
			}

		}
		else if (tone.equals("Notification"))
		{
			
			double previous_frequency = 0; 
			if (channel.getPointCount() > 0)
			{
				// Seeding with the first point means point 0 can only notify if it equals the
				// crossing value exactly.
				previous_frequency = channel.getPointAt(0).getFrequency();
			}
			for (int i = 0; i < channel.getPointCount(); i++)
			{
				point.setFrequency(context.getPitch());
				frequency = channel.getPointAt(i).getFrequency();
				
				// A point notifies either on an exact match or when it crosses the threshold from
				// the previous point; every other point is a silent tick, which keeps the timing
				// aligned with the data.
				if (isNotificationState(i, frequency, previous_frequency))
				{
					add(point);
				}
				else
				{
					addSilence();
				}
				
				previous_frequency = frequency;
			}
		}
	}
	
	// Return whether a data point is at a notification state
	protected boolean isNotificationState(int point_position, double frequency, double previous_frequency)
	{
		boolean notify = false;
		// If the frequency matches the crossing value
		if (crossing_value == frequency)
		{
			notify = true;
		}
		else	// If the previous frequency is less than the crossing value and the current frequency is greater than the crossing value
			 if (previous_frequency < crossing_value &&
				frequency > crossing_value)
		{
			notify = true;
		}
		else	// If the previous frequency is greater than the crossing value and the current frequency is less than the crossing value
			if (previous_frequency > crossing_value &&
				frequency < crossing_value)
		{
			notify = true;
		} 
		
		return notify;
	}
	
	// Add a sound point to the track
	protected void add(SoundPoint sp)
	{
		try {
			add(sp, 1);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}
	
	// Add a sound point to the track
	protected synchronized void add(SoundPoint sp, int length) throws InvalidMidiDataException
	{
		double frequency = sp.getFrequency();
		// Rounds to the nearest note number, so the remaining fraction lies in [-0.5, 0.5] and is
		// carried by the bend.
		int note = (int) Math.round(frequency);
		
		// Calculate the pitch bend based off of the point's frequency
		// TODO: Is this formula correct?
		if (mappings.getPitchExactness())
		{
			addBendEvent(frequency, note);
		}
		// Add the note events
		addStartEvent(note);

		// Note-on and note-off sit length ticks apart, and the position stays advanced for the
		// next point.
		current_position += length;
		
		addStopEvent(note);
	}
	
	// Add a silent point to the track
	protected synchronized void addSilence()
	{
		current_position += 1; // Update the current position to indicate performance of the action
	}
	
	private void addBendEvent(double frequency, int note)
	{
		double difference = frequency - note;
		double base_value = 8192;
		// 8192 is the pitch-bend centre; for example frequency 60.25 with note 60 gives
		// 0.25*8192+8192 = 10240.
		int bend_amount = (int)(difference*base_value + base_value); // Convert to base 2 midi bytes)
		int[] bend_byte = MidiUtils.intToMidiBytes(bend_amount); // Get each byte
		
		// The bend is placed at the same tick as the note-on, before it.
		MidiEvent event = MidiUtils.createShortEvent(ShortMessage.PITCH_BEND, track_number, bend_byte[0], bend_byte[1], current_position); // Create a bend event
		// Add the bend event to the track
		track.add(event);
	}
	
	// Add a note-on event to the track with the specified note value
	private void addStartEvent(int note) throws InvalidMidiDataException
	{
		ShortMessage message = new ShortMessage();
		message.setMessage(ShortMessage.NOTE_ON, track_number, note, 100);
		track.add(new MidiEvent(message, current_position));
	}
	
	// Add a note-off event to the channel with the specified note value
	private void addStopEvent(int note) throws InvalidMidiDataException
	{
		ShortMessage message = new ShortMessage();
		message.setMessage(ShortMessage.NOTE_OFF, track_number, note, 0);
		track.add(new MidiEvent(message, current_position));
	}
}
