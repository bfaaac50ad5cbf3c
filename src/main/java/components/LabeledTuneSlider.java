/*
 * Slider that plays a sound preview through its own SimplePlayer once the user settles on a value.
 * The slider position is scaled onto 0 to 127 and applied as volume, pitch or pan, chosen by the
 * tone type fixed at construction. The sound_on flag lets callers move the slider without any
 * preview playing.
 */
package components;

import java.util.Vector;

import javax.swing.event.ChangeEvent;

import player.SimplePlayer;

public class LabeledTuneSlider extends LabeledSlider {

	private static final long serialVersionUID = 7354762024995578868L;

	private final short tone_type;
	SimplePlayer player = new SimplePlayer();
	boolean sound_on = true;
	
	public LabeledTuneSlider(short tone_type) {
	    super();
	    this.tone_type = tone_type;
	}
	
	public LabeledTuneSlider(Vector<String> labels, int initialOffset, short tone_type) {
	    super(labels, initialOffset);
	    this.tone_type = tone_type;
	}

	

    private void setToneValue() {
        int minimum = slider.getMinimum();
        int maximum = slider.getMaximum();
        int value = slider.getValue();

        int range = maximum - minimum;
        double midi_max = 127;
        // For example, a minimum of 0, a maximum of 200 and a value of 50 give a ratio of 0.25, so
        // 31.75, cast down to 31; the maximum itself maps to 127.
        double ratio = ((double)(value-minimum))/range;  
        short tone_value = (short)(ratio*midi_max); 
        // 10 = volume, 20 = pitch, 30 = pan
        switch (tone_type) {
        
        // Any tone_type other than 10, 20 or 30 changes nothing, so the preview plays unchanged.
        case 20:
            player.changePitch(tone_value);
            break;
        case 30:
            player.changePan(tone_value);
            break;
        case 10:
            player.changeVolume(tone_value);
        }
        player.play();
    }
    	
    /**
     * A true flag goes through the one-argument setValue, so a resulting state change can play a
     * preview.
     */
    public void setValue(int value, boolean sound) {
        if (sound)
            setValue(value);
        else
            setValueNoSound(value);
    }
    
    public void setValueNoSound(int value) {
        // Clearing sound_on around the super call means any state change raised during it skips
        // setToneValue; the flag is then set true again.
        sound_on = false;
        super.setValue(value); 
        sound_on = true;
    }
    
    @Override
    public void stateChanged(ChangeEvent e) {
        // Plays only after dragging ends, so one preview plays per drag rather than one per step;
        // the parent still gets every event.
        if (sound_on && !slider.getValueIsAdjusting()) {
            setToneValue();
        }
        super.stateChanged(e);
    }
    
}
