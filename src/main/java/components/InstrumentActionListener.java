/*
 * Keeps an on/off sound flag, true at start, read and set through getSound and setSound; its
 * action handler does nothing.
 */
package components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InstrumentActionListener implements ActionListener {
	
	boolean sound_on = true;
		
	public void actionPerformed(ActionEvent e) {
	    
	}
	
	public boolean getSound() {
	    return sound_on;
	}
	
	public void setSound(boolean sound) {
	    sound_on = sound;
	}
}
