/*
 * Builds a non-floating playback toolbar of Play and Stop buttons, Pause, Loop and Hold toggle
 * buttons, and a position slider. Every button sends the same command strings the play menu uses
 * to one AudioStateHandler. That handler receives a reference to the toolbar first, so it can move
 * the slider and sync toggle states. The slider is exposed through getSlider and otherwise changed
 * only through range-checked setters.
 */
package sylaVik;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import player.AudioStateHandler;

public class PlayToolBar extends JToolBar
{
	private static final long serialVersionUID = 3048473032317743365L;
	
	private JSlider       playSlider;
	private JToggleButton pauseButton;
	private JToggleButton holdButton;
	private JToggleButton loopButton;

	
	public PlayToolBar (AudioStateHandler handler) 
	{	
		// init
		handler.setToolBar(this);
		// A null background makes the toolbar inherit its parent's background color.
		setBackground(null);
		
		// create 
		JButton playButton = new JButton ("Play");
		playButton.setBorderPainted(false);
		playButton.setFocusPainted(false);
		playButton.setHorizontalTextPosition(AbstractButton.CENTER);
		playButton.setVerticalTextPosition(AbstractButton.BOTTOM);
		playButton.setToolTipText("Play the auditory graph");
		JButton stopButton = new JButton ("Stop");
		stopButton.setBorderPainted(false);
		stopButton.setFocusPainted(false);
		stopButton.setHorizontalTextPosition(AbstractButton.CENTER);
		stopButton.setVerticalTextPosition(AbstractButton.BOTTOM);
		stopButton.setToolTipText("Stop playing the auditory graph and reset the slider to the beginning");
		pauseButton = new JToggleButton ("Pause");
		pauseButton.setBorderPainted(false);
		pauseButton.setFocusPainted(false);
		pauseButton.setHorizontalTextPosition(AbstractButton.CENTER);
		pauseButton.setVerticalTextPosition(AbstractButton.BOTTOM);
		pauseButton.setToolTipText("Stop playing the auditory graph but keep the slider at the same place");
		holdButton = new JToggleButton ("Hold");
		holdButton.setBorderPainted(false);
		holdButton.setFocusPainted(false);
		holdButton.setHorizontalTextPosition(AbstractButton.CENTER);
		holdButton.setVerticalTextPosition(AbstractButton.BOTTOM);
		holdButton.setToolTipText("Play the current note(s).");
		loopButton = new JToggleButton ("Loop");
		loopButton.setBorderPainted(false);
		loopButton.setFocusPainted(false);
		loopButton.setHorizontalTextPosition(AbstractButton.CENTER);
		loopButton.setVerticalTextPosition(AbstractButton.BOTTOM);
		loopButton.setToolTipText("After the auditory graph is completed playing, repeat playback.");
		
		// The range starts at 0 to 100 with the value at 0; setSliderMax later replaces the upper
		// bound.
		playSlider  = new JSlider ();
		playSlider.setValue(0);
		playSlider.setMinimum(0);
		playSlider.setMaximum(100);
		playSlider.setPaintTicks(false);
		playSlider.setToolTipText("The current position of the auditory graph playback.  Click-drag to move playback to a particular location.");
		
		// define
		playButton.setActionCommand("play");
		playButton.addActionListener(handler);
		stopButton.setActionCommand("stop");
		stopButton.addActionListener(handler);
		pauseButton.setActionCommand("pause");
		pauseButton.addActionListener(handler);
		loopButton.setActionCommand("loop");
		loopButton.addActionListener(handler);
		holdButton.setActionCommand("hold");
		holdButton.addActionListener(handler);

		
		// add
		setFloatable(false);
		add(playButton);
		add(stopButton);
		add(pauseButton);
		add(loopButton);
		add(holdButton);
		
		add(playSlider);
	}
	
	public void setSliderMax (int maximum) 
	{
		// Negative maxima are ignored. If the new maximum is below the current value, the slider's
		// model pulls the value down to fit.
		if (maximum >= 0)
			playSlider.setMaximum(maximum);
	}

	public void setSliderValue (int value) 
	{
		// Out-of-range values are dropped rather than clamped: with a 0 to 100 range, 150 leaves
		// the slider where it was.
		if (value >= playSlider.getMinimum() &&
			value <= playSlider.getMaximum()) 
		{
			playSlider.setValue(value);
		}
	}
	
	public void propagateSelection (String item, boolean new_state) {
		// Uses the same name matching as the menu; setSelected on a toggle button fires no
		// ActionEvent, so nothing is re-sent to the handler.
		JToggleButton selection = null;
		if (item.equals ("pause")) {
			selection = pauseButton;
		}
		else if (item.equals ("hold")) {
			selection = holdButton;
		}
		else if (item.equals ("loop")) {
			selection = loopButton;
		}
		if (selection != null) 
			selection.setSelected (new_state);
	}
	
	public JSlider getSlider() 
	{
		// Returns the live slider itself, so changes made through it show on the toolbar.
		return playSlider;
	}
}
