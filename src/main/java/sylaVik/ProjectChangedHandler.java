/*
 * Forwards project change events to a replaceable GraphPanel, handing it the AuditoryGraphProject
 * that fired the event.
 */
package sylaVik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.AuditoryGraphProject;

public class ProjectChangedHandler implements ChangeListener 
{
	
	GraphPanel graphPanel;
	
	public ProjectChangedHandler (GraphPanel graphPanel)
	{
		this.graphPanel = graphPanel;
	}
	
	public void setGraphPanel (GraphPanel graphPanel) 
	{
		this.graphPanel = graphPanel;
	}
	
	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Events from any other source type are ignored by catching the failed cast.
		try
		{
			AuditoryGraphProject p = (AuditoryGraphProject)e.getSource();
			graphPanel.setDataset(p);
		} catch (ClassCastException e1)
		{
			return;
		}
	}
}
