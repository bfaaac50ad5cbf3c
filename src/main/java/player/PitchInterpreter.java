package player;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import model.ChannelMappings;

import utilities.MidiUtils;

/**
 * Maps values to MIDI note numbers and emits the program change for a channel.
 */
public class PitchInterpreter {

	ChannelMappings mappings; // The mapping object for the channel
	Track track; // The sequencer's track object that silent points my occupy
	int channel_number = 0; // The midi channel to apply to this pitch
	int pitch_max, pitch_min, pitch_range; // Some quick access variables for the pitch ranges
	double lowest_pitch; // The lowest possible pitch value to slide to
	Synthesizer synth; // The synthesizer to use
	
	
	public PitchInterpreter(Synthesizer synth)
	{
		// Store the synthesizer object
		this.synth = synth;
	}
	
	// Initialize the track object with the contexts and mappings for the channel
	public void setTrackAndMappings(ChannelMappings mappings, Track track, int channel, double lowest_pitch)
	{
		this.mappings = mappings;
		this.track = track;
		this.channel_number = channel;
	
		pitch_max = mappings.getPitchMax();
		pitch_min = mappings.getPitchMin();
		pitch_range = pitch_max - pitch_min;
		this.lowest_pitch = lowest_pitch;
	}
	
	// Convert the frequency value to a new value contained within the specified range
	public double pitchTranslation(double frequency, double frequency_min, double frequency_max)
	{
		double new_pitch = 60; // The pitch value scaled to a new range. Default value: Midi middle C
		double midi_range = 127.0;
		double UI_range = 127.0;
		double frequency_range = frequency_max - frequency_min;
		// The min and max must differ; equal bounds divide by zero and give NaN or Infinity.
		double frequency_ratio = (frequency - frequency_min) / frequency_range;

		// If pitch is on
		if (mappings.isPitchActive())
		{
			// If pitch change is set negative
			if (!mappings.getPitchPolarity())
			{
				frequency_ratio = 1.0 - frequency_ratio;
			}
			// Adds pitch_min to the scaled ratio; for example ratio 0.5 with range 40–80 gives 60.
			// The result is fractional, and callers round it and bend the remainder.
			new_pitch = frequency_ratio * pitch_range + mappings.getPitchMin();
		}
		else
		{
			// -- Pitch is off
			// Set pitch to default rather than changing pitch
			new_pitch = (mappings.getPitchDefault() / UI_range) * midi_range;
		}
	
		return new_pitch;
	}
	
	// Set the timbre for the specified track and midi channel
	public void setTimbre()
	{
		int timbre_number = 0;
		Soundbank soundbank = SoundPlayer.soundbank;
		Instrument[] instruments = soundbank.getInstruments();
		String timbre;
		
		// If pitch is active
		if (mappings.isPitchActive())
		{
		
			timbre = mappings.getTimbreSelection();
			// Locate the selected instrument
			for (int index = 0; index < instruments.length; index++)
			{
				if (instruments[index].getName().equals(timbre))
				{
					// Uses the instrument's position in the soundbank as the program number; an
					// unmatched name keeps 0.
					timbre_number = index;
					break;
				}
			}
		
		}
		// Program numbers in MIDI are limited to 0–127, so larger indexes wrap around.
		timbre_number %= 128; // constrain to 128 instruments
		MidiEvent trackChangeEvent = MidiUtils.createShortEvent(ShortMessage.PROGRAM_CHANGE, channel_number, timbre_number, 0, MidiManager.TIME_BEGIN);
		track.add(trackChangeEvent);
	}
}
