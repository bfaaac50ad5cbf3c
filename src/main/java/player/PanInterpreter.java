package player;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import model.ChannelMappings;

import utilities.MidiUtils;

// Class dedicated to determining the midi pan message
public class PanInterpreter {
	ChannelMappings mappings; // The channel's pan mapping settings
	Track track; // The midi track to modify
	int channel_number = 0; // The midi channel to modify on the track
	int pan_max, pan_min, pan_range; // Quick access variables for the maxes and mins
	
	/**
	 * The range values are cached here, so later changes to the mappings are not seen until this
	 * is called again.
	 */
	public void setTrackAndMappings(ChannelMappings mappings, Track track, int channel)
	{
		this.mappings = mappings;
		this.track = track;
		this.channel_number = channel;
		
		pan_max = mappings.getPanMax();
		pan_min = mappings.getPanMin();
		pan_range = pan_max - pan_min;
	}
	
	public void setPan(int point_number, int point_count)
	{
		MidiEvent trackChangeEvent = null;
		
		int pan_value = 0; // The value to use to shift the instrument on the pan
		double midi_range = 127.0;
		double UI_range = 180;
		// The UI pan range of 0–180 is scaled to MIDI 0–127; for example a range of 90 becomes
		// 63.5.
		double midi_pan_range = pan_range / UI_range * midi_range;
		double midi_pan_min = pan_min / UI_range * midi_range;
		if (mappings.isPanActive())
		{
			// The position within the points sets the pan sweep; when polarity is false the sweep
			// runs the other way.
			double pan_ratio = (double) point_number / point_count;
			if (!mappings.getPanPolarity())
			{
				pan_ratio = 1.0 - pan_ratio;
			}

			pan_value = (int)(pan_ratio * midi_pan_range + midi_pan_min);
		}
		else
		{
			// Set the pan to a default value
			pan_value = (int)(mappings.getPanDefault() / UI_range * midi_range);
		}
		
		// Create and add a pan event to the channel
		trackChangeEvent = MidiUtils.createShortEvent(ShortMessage.CONTROL_CHANGE, channel_number, MidiManager.PAN_CONTROL, pan_value, point_number);
		track.add(trackChangeEvent);

	}
}
