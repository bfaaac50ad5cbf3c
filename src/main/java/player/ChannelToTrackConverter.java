package player;

import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import model.AuditoryChannel;
import model.SoundPoint;

/**
 * Builds one MIDI track from a data channel, with the channel's own mappings and settings: one
 * tick per point, and a silent tick for each point outside the channel's play values. It reuses
 * the interpreters and note writing of ContextToTrackConverter. State is reloaded on each load,
 * so one instance can be reused across channels but is not reentrant.
 */
public class ChannelToTrackConverter extends ContextToTrackConverter {

	/**
	 * The interpreters are created once here and rebound to the current track and mappings on
	 * every convert.
	 */
	public ChannelToTrackConverter(Synthesizer synth)
	{
		super(synth);
	}
	
	/**
	 * Stores the track and the channel to convert and resets the tick position to 0; unlike the
	 * context converter it does not convert, so callers call convert afterwards.
	 */
	public void load(Track t, AuditoryChannel channel, int track_number)
	{
		this.track = t;
		this.channel = channel;
		this.track_number = track_number;
		// Ticks restart at 0 for each channel, so every track begins at the start of the sequence.
		current_position = 0;
		mappings = channel.getMappingModel();
		settings = channel.getSettingsModel();
	}
	
	/**
	 * Adds the channel's program change, then for each point its pan and volume events and either
	 * its note or, outside the play values, a silent tick.
	 */
	@Override
	public void convert()
	{
		// Set the interpreters' mappings and track
		pitchManager.setTrackAndMappings(mappings, track, track_number, 1);
		panManager.setTrackAndMappings(mappings, track, track_number);
		volumeManager.setTrackAndMappings(mappings, track, track_number);
		
		// Set the timbre
		pitchManager.setTimbre();
		
		// The play values are slider indexes counted from the bottom of the play range. The sums
		// are taken in long because the maximum play value starts at Integer.MAX_VALUE.
		int min_range = settings.getMinPlayRange();
		int max_range = settings.getMaxPlayRange();
		// Example: a range starting at 10 with play values 2 and Integer.MAX_VALUE plays values 12
		// up to 2147483657. The same sum in int would wrap negative, and nothing would play.
		long min_play = (long) min_range + settings.getMinPlayValue();
		long max_play = (long) min_range + settings.getMaxPlayValue();
		
		int point_count = channel.getPointCount();
		for (int i = 0; i < point_count; i++)
		{
			double value = channel.getPointAt(i).getFrequency();
			
			// Pan and volume events sit at tick i, before the point's note
			panManager.setPan(i, point_count);
			volumeManager.setVolume(i, point_count);
			
			// Both bounds are inclusive, and the double value is compared directly with the long
			// bounds.
			if (value >= min_play && value <= max_play)
			{
				// add() bends the note when pitch exactness is on and rounds it otherwise
				add(new SoundPoint(pitchManager.pitchTranslation(value, min_range, max_range)));
			}
			else
			{
				// The silent tick keeps each later point at tick i, in step with the other
				// channels' tracks.
				addSilence();
			}
		}
	}
}
