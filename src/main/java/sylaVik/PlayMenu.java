/*
 * Builds a playback menu whose five items send their commands ("play", "stop", "pause", "hold",
 * "loop") to a shared AudioStateHandler. Play and Stop carry a second listener that adjusts the
 * Pause and Hold items locally. propagateSelection lets the handler push checkbox state back into
 * the menu. The handler is given a reference to this menu before any item exists.
 */
package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import player.AudioStateHandler;

/*	Adds the following functionality:
	- delegate playback UI actions to the audio state handler
*/

public class PlayMenu extends JMenu
{
	private static final long serialVersionUID = -9001756222614496953L;
	
	
	JMenuItem          playMenuItem;
	JMenuItem          stopMenuItem;
	
	JCheckBoxMenuItem  pauseMenuItem;
	JCheckBoxMenuItem  holdMenuItem;
	JCheckBoxMenuItem  loopMenuItem;
	
	public PlayMenu (String name, AudioStateHandler handler)
	{
		// init
		setText (name);
		// The handler keeps this menu so it can later call propagateSelection on it.
		handler.setMenu(this);
		
		// create
		playMenuItem  = new JMenuItem ("Play");
		stopMenuItem  = new JMenuItem ("Stop");
		pauseMenuItem = new JCheckBoxMenuItem ("Pause");
		holdMenuItem  = new JCheckBoxMenuItem ("Hold");
		loopMenuItem  = new JCheckBoxMenuItem ("Loop");
		
		// define
		playMenuItem.setActionCommand("play");
		// Play and Stop each get the handler plus a local action, while Pause, Hold and Loop get
		// only the handler.
		playMenuItem.addActionListener (handler);
		playMenuItem.addActionListener(new PlayAction ());
		stopMenuItem.setActionCommand("stop");
		stopMenuItem.addActionListener(handler);
		stopMenuItem.addActionListener(new StopAction ());
		pauseMenuItem.setActionCommand("pause");
		pauseMenuItem.addActionListener (handler);
		holdMenuItem.setActionCommand("hold");
		holdMenuItem.addActionListener (handler);
		loopMenuItem.setActionCommand("loop");
		loopMenuItem.addActionListener(handler);
		
		// add
		add(playMenuItem);
		add(stopMenuItem);
		add(pauseMenuItem);
		add(holdMenuItem);
		add(loopMenuItem);
	}
	
	// -------------- LOCAL ACTION CLASSES --------------
	class PlayAction extends AbstractAction 
	{
		private static final long serialVersionUID = 1227073808966110840L;
		
		public void actionPerformed (ActionEvent e)
		{
			// Play enables the Pause and Hold items.
			pauseMenuItem.setEnabled(true);
			holdMenuItem.setEnabled(true);
		}
	}
	
	class StopAction extends AbstractAction
	{
		private static final long serialVersionUID = -7596752150756952595L;

		public void actionPerformed (ActionEvent e)
		{
			// Stop disables and unchecks Pause but leaves Hold's enabled and check state as they
			// are.
			pauseMenuItem.setEnabled(false);
			pauseMenuItem.setSelected(false);
		}
	}
	
	class PauseAction extends AbstractAction
	{
		private static final long serialVersionUID = -8811823408967090554L;
		
		public PauseAction(String name)
		{
			super(name);
		}
			
		public void actionPerformed (ActionEvent e)
		{		
		
		}
	}
	
	class HoldAction extends AbstractAction 
	{
		private static final long serialVersionUID = 9135561546337462644L;

		public HoldAction (String name)
		{
			super(name);
		}
		
		public void actionPerformed (ActionEvent e)
		{	
			
		}
	}
	
	class LoopAction extends AbstractAction
	{
		private static final long serialVersionUID = -466917389337647914L;
		
		public LoopAction (String name)
		{
			super(name);
		}
		
		public void actionPerformed (ActionEvent e)
		{
			
		}
	}
	
	public void propagateSelection (String item, boolean new_state) {
		// An unknown item name leaves selection null and changes nothing. setSelected on a check
		// box item fires no ActionEvent, so syncing does not re-send the command to the handler.
		JCheckBoxMenuItem selection = null;
		if (item.equals ("pause")) {
			selection = pauseMenuItem;
		}
		else if (item.equals ("hold")) {
			selection = holdMenuItem;
		}
		else if (item.equals ("loop")) {
			selection = loopMenuItem;
		}
		if (selection != null) 
			selection.setSelected(new_state);
	}
}
