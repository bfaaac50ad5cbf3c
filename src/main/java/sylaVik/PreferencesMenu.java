/*
 * Builds a preferences menu with three check-box items driven by actions, but adds only the tool
 * tips item, so only that one is reachable from the menu. Toggling that item switches Swing's
 * shared ToolTipManager on or off for the whole application.
 */
package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.ToolTipManager;

public class PreferencesMenu extends JMenu
{

	private static final long serialVersionUID = -6648992614068720460L;
	
	// whether tooltips over interactors should be shown
	private boolean tooltips_shown = true;
	
	public PreferencesMenu (String name)
	{
		setText (name);
		
		PreferencesMenu.VoiceRecAction VoiceAct = 
			new PreferencesMenu.VoiceRecAction ("Enable Voice Recognition");
		PreferencesMenu.ToolTipsAction ToolAct = 
			new PreferencesMenu.ToolTipsAction ("Enable Tool Tips");
		PreferencesMenu.HighlightAction HighAct = 
			new PreferencesMenu.HighlightAction ("Enable Highlighting");
		
		JCheckBoxMenuItem voiceRecMenuItem = 
			new JCheckBoxMenuItem (VoiceAct);
		JCheckBoxMenuItem toolTipsMenuItem =
			new JCheckBoxMenuItem (ToolAct);
		JCheckBoxMenuItem highlightMenuItem =
			new JCheckBoxMenuItem (HighAct);
		
		// initial check states
		voiceRecMenuItem.setState(false);
		toolTipsMenuItem.setState(true);
		highlightMenuItem.setState(true);
		
		// only the tooltips item is added to the menu
		add (toolTipsMenuItem);

	}
	
	// -------------- LOCAL ACTION CLASSES --------------
	class VoiceRecAction extends AbstractAction
	{

		private static final long serialVersionUID = 6456877228105289936L;
	
		public VoiceRecAction (String name)
		{
			super (name);
		}
		public void actionPerformed (ActionEvent e)
		{
		}
	}
	
	class ToolTipsAction extends AbstractAction
	{
		private static final long serialVersionUID = 6599889240095146000L;

		public ToolTipsAction (String name)
		{
			super (name);
		}
		
		public void actionPerformed (ActionEvent e)
		{
			// The cast holds because this action is attached only to toolTipsMenuItem, whose
			// selection has already flipped by the time the event arrives.
			JCheckBoxMenuItem checkbox = (JCheckBoxMenuItem)e.getSource();
			tooltips_shown = checkbox.isSelected();
			
			// pass the state of the checkbox onto all interactors
			ToolTipManager.sharedInstance().setEnabled (tooltips_shown);
		}
	}
	
	class HighlightAction extends AbstractAction
	{
		private static final long serialVersionUID = 8243472253851871184L;

		public HighlightAction (String name)
		{
			super (name);
		}
		
		public void actionPerformed (ActionEvent e)
		{
		}
	}
	
	class ColorAction extends AbstractAction
	{
		private static final long serialVersionUID = 6996354424687045071L;

		public ColorAction (String name)
		{
			super(name);
		}
		
		public void actionPerformed (ActionEvent e)
		{
			
		}
	}

}
