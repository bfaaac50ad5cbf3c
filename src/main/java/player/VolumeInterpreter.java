/*
 * Turns one channel's volume mapping into MIDI control-change events on a track.
 * setTrackAndMappings must be called first to bind the mappings, track and channel and to cache
 * the 0–100 volume bounds. Each setVolume call then adds one volume event at the tick given by the
 * point number.
 */
package player;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import model.ChannelMappings;

import utilities.MidiUtils;

public class VolumeInterpreter {
	
	ChannelMappings mappings;
	Track track;
	int channel_number = 0;
	int volume_max, volume_min, volume_range;
	
	public VolumeInterpreter() {
		
	}
	
	public void setTrackAndMappings(ChannelMappings mappings,
									Track track,
									int channel)
	{
		this.mappings = mappings;
		this.track = track;
		this.channel_number = channel;
		this.volume_max = mappings.getVolumeMax();
		this.volume_min = mappings.getVolumeMin();
		this.volume_range = volume_max - volume_min;
	}
	
	public void setVolume(int point_number, int point_count){
		
		MidiEvent trackChangeEvent = null;
		int volume_value = 0;
		
		double midi_range = 127;
		double UI_range = 100;
		// Scales UI percentages to 0–127: min 20 and max 80 give a span of 76.2 from 25.4, so a
		// ratio of 0.5 yields (int) 63.5 = 63.
		double midi_volume_range = (volume_range / UI_range) * midi_range;
		double midi_volume_min = (volume_min / UI_range) * midi_range;
		
		if(mappings.isVolumeActive()){//yes
			double volume_ratio = point_number / (double)point_count;
			if(!mappings.getVolumePolarity() ){//down
				// With polarity false, volume falls as the point number rises.
				volume_ratio = 1 - volume_ratio;
			}
			volume_value = (int)(volume_ratio * midi_volume_range + midi_volume_min);
		}
		else{//no
			double default_value = mappings.getVolumeDefault();
			// When volume mapping is off, every point gets the scaled default value.
			volume_value = (int)((default_value / UI_range) * midi_range);
		}
		
		trackChangeEvent =
				MidiUtils.createShortEvent(
						 ShortMessage.CONTROL_CHANGE,
						 channel_number,
						 MidiManager.VOLUME_CONTROL,
						 volume_value,
						 point_number);
		
		track.add(trackChangeEvent);
	}
	
}
