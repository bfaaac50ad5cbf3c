package player;

import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ContextModel;

import utilities.MidiUtils;

/**
 * Builds a multi-track sequence from a project: data channels first, then one track per context.
 */
public class MidiManager {
	public static final int DEFAULT_BPS = 1; // The default beats per second
	final static int DEFAULT_BPM = 60; // The default beats per minute
	public static final int DEFAULT_BPMS = 1000; // The default beats per milliseconds
	public static final long TIME_BEGIN = 0; // The time value representative of the start of a playthrough
	public static final int PAN_CONTROL = 10; // The MIDI control number for panning
	public static final int VOLUME_CONTROL = 7; // The MIDI control number for volume
	public static final int PERCUSSION_CHANNEL = 9; // The MIDI spec percussion channel
	public static final int TEMPO_MESSAGE = 0x51; // The MIDI spec message for system tempo change

	Sequencer sequencer = null; // Sequencer: Object used for playing notes, managing its own sequence object
	Sequence sequence = null; // Sequence: Object that stores notes
	Synthesizer synth = null;
	TimeInterpreter timeManager; // Manager that deals with the temporal aspect of conversion
	float tempo_factor = 1; // The factor for multiplying the tempo by

	public MidiManager()
	{
		timeManager = new TimeInterpreter();

		// Setup the sequencer object
		try {
			sequencer = MidiSystem.getSequencer();
			synth = MidiSystem.getSynthesizer();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
	}

	// Empty the sequencer and initialize it with the data in the project
	public void prepareSequencer(AuditoryGraphProject p)
	{
		int resolution = 1;
		try {
			// The synthesizer must be open before its loaded instruments can be unloaded below.
			synth.open();
		} catch (MidiUnavailableException e1) {
			e1.printStackTrace();
		}

		// Find channel with time values (X axis)
		AuditoryChannel timeChannel = null;
		
		Vector<AuditoryChannel> playChannels = new Vector<AuditoryChannel>();
		timeChannel = setPlayingChannels(p, playChannels);
		
		// Unload instruments
		Instrument[] instruments = synth.getLoadedInstruments();
		for (int i = 0; i < instruments.length; i++)
		{
			synth.unloadInstrument(instruments[i]);
		}

		// Sixteen tracks at 1 tick per quarter note. Channels and contexts share these tracks, so
		// only the first 16 of them play.
		loadSequenceAndSequencer(resolution, 16);

		// Determine the tempo factor
		tempo_factor = timeManager.getTempoFactor(timeChannel);

		int channel_count = convertChannelsToTracks(playChannels);
		// Contexts are placed after the channel tracks, so the count returned by the channel
		// conversion fixes their offset.
		convertContextsToTracks(p.getGraphAt(0), channel_count);

		// The sequencer reads the tempo events when it is given the sequence, so the filled
		// sequence is given again; seeking would otherwise use the default tempo.
		try {
			sequencer.setSequence(sequence);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}
	
	// Convert the channels to track data
	private int convertChannelsToTracks(Vector<AuditoryChannel> playChannels)
	{
		ChannelToTrackConverter converter = new ChannelToTrackConverter(synth);

		Track[] tracks = sequence.getTracks();
		int channel_count = 0;
		// For each playable channel (non-time index)
		for (int i = 0; i < playChannels.size() && i < tracks.length; i++)
		{
			// grab a track index
			Track track = tracks[i];
			
			// Add the tempo event
			MidiUtils.insertTempoEvent(track, TIME_BEGIN, tempo_factor);

			// fill in the track with the data from the channel
			AuditoryChannel channel = playChannels.get(i);
			converter.load(track, channel, i);
			converter.convert();
			channel_count++;
		}

		// Add meta events to the first track to track the channel that is active at a specific time
		if (tracks.length > 0)
		{
			Track track = tracks[0];
			
			// Adds one meta event per tick over the length of track 0; track.ticks() is read on
			// each pass while events are being added.
			for (long tick = TIME_BEGIN; tick < track.ticks(); tick += 1)
			{
				addMetaEvent(track, tick);
			}
		}
		
		return channel_count;
	}
	

	// Convert the contexts to track data
	private void convertContextsToTracks(AuditoryGraph g, int channel_count)
	{
		 Track[] tracks = sequence.getTracks();

		 ContextToTrackConverter converter = new ContextToTrackConverter(synth);
			
		int context_track_position = channel_count;
		// For each context
		for (int i = 0; i < g.getContextCount(); i++)
		{
			// Get the context.
			ContextModel context = g.getContextAt(i);
			// The first context lands right after the channels; a context past the last track is not
			// played.
			if (context.isActive() && context_track_position < tracks.length)
			{
			Track currentTrack = tracks[context_track_position];
	
			MidiUtils.insertTempoEvent(currentTrack, TIME_BEGIN, tempo_factor);
			
			// Convert the context to track data
			converter.load(currentTrack, context, g, context_track_position);
			}
			// Inactive contexts still use up a position.
			context_track_position += 1;
		}
	}
	
	private void loadSequenceAndSequencer(int resolution, int track_count)
	{
		// Setup the sequence object
		try {
			// Builds the sequence before setSequence, so the sequencer plays this new sequence.
			sequence = new Sequence(Sequence.PPQ, resolution, track_count);
			sequencer.open();
			sequencer.setSequence(sequence);
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}
	
	// Selects the channels that are visible
	private AuditoryChannel setPlayingChannels(AuditoryGraphProject p, Vector<AuditoryChannel> playChannels)
	{
		AuditoryGraph g = p.getGraphAt(0);
		AuditoryChannel channel = null;
		AuditoryChannel timeChannel = null;
		
		boolean time_channel_set = false;
		for (int i = 0; i < g.getChannelCount(); i++)
		{
			channel = g.getChannelAt(i);
			if (channel.getSettingsModel().isChannelActive())
			{
				// Only the first active X-axis channel becomes the time channel; any later X-axis
				// channels are neither timing nor played.
				if (time_channel_set == false && channel.isXAxis())
				{
					time_channel_set = true;
					timeChannel = channel;
				}
				else if (!channel.isXAxis())
				{
					playChannels.add(channel);
				}
			}
		}
		if (time_channel_set == false)
		{
			if (playChannels.size() > 0)
			{
			// TODO: If no time values specified, create made up time values adhering to some sample rate
			timeChannel = new AuditoryChannel();
			// When no time channel exists, an artificial one spans 0 to the point count of the
			// first play channel.
			int play_count = playChannels.get(0).getPointCount();
			timeChannel.getMappingModel().setTimeStart(0);
			timeChannel.getMappingModel().setTimeEnd(play_count);
			}
		}
		return timeChannel;
	}
	
	// Return access to the audio sequencer
	public Sequencer getSequencer()
	{
		return sequencer;
	}
	
	// Return the audio synthesizer
	public Synthesizer getSynthesizer()
	{
		return synth;
	}

	// TODO: Verify that this works
	// Add a Meta event to the track
	private void addMetaEvent(Track track, long position)
	{
		MetaMessage metaMessage = new MetaMessage();
		track.add(new MidiEvent(metaMessage, position));
	}
	
}
