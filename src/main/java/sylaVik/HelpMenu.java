/*
 * Creates a Swing menu that takes only its label; the constructor adds no items, so any entries
 * come from code that adds them to this menu later.
 */
package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;

public class HelpMenu extends JMenu
{
	private static final long serialVersionUID = 5688337181736982541L;


	public HelpMenu(String label) 
	{
		super();
		setText(label);
	}
	
	class HelpAction extends AbstractAction
	{

		private static final long serialVersionUID = -9149275872216259512L;
	    
	    public HelpAction(String s)
	    {
	        super (s);
	    }
	    
	    public void actionPerformed(ActionEvent e)
	    {
	    	
	    }
	}

}
