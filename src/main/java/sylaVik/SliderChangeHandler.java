package sylaVik;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import player.SoundPlayer;

/**
 * Detects when changes are made to the JSlider and repositions the Sequencer
 * accordingly.
 * 
 * 
 */
public class SliderChangeHandler implements ChangeListener {

	SoundPlayer player;
	
	public SliderChangeHandler(SoundPlayer player) {
		this.player = player;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		JSlider slider = (JSlider)e.getSource();
		// Seeks the player to the slider value. Nothing happens when the player is already at that
		// position.
		long position = slider.getValue();

		long difference = player.getNewSequencePositionDifference(position); 

		// Truncated to a whole number, e.g. a tempo factor of 2.7 gives a step of 2. A step of 0
		// means the slider value is always used as-is.
		long step = (long) player.getSequencerTempoFactor();
		double neg_factor = 2;
		if (difference != 0) {
			//a difference smaller than one step pushes the position further away
			if (Math.abs(difference) < step) {

				if (difference <0) {
					// Backward moves go two steps, clamped at 0. With step 2 and position 10, a
					// difference of -1 lands at 6.
					position = Math.max((long)(position-step*neg_factor), 0);
				} else {
					position = Math.min(position+step, player.getSequenceLength());

				}

			}

			player.setSequencePosition(position);
			
		}
		
	}

}
