/*
 * Stacks an x-axis mappings panel above a y-axis mappings panel, both built over the same
 * ChannelMappings. setPanelVisible shows one of the two and hides the other. setMappingsModel
 * passes a new model down to both. The Scrollable methods let the panel keep its preferred size
 * inside a scroll pane, scrolling 10 pixels per unit and 20 per block.
 */
package sylaVik;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

import model.ChannelMappings;

public class MappingsPanel extends JPanel implements Scrollable {
	private static final long serialVersionUID = 6904987848216746423L;

	//Constants
	public static final String X_AXIS_ACTIVE = "x-axis is active";
	public static final String Y_AXIS_ACTIVE = "y-axis is active";
	
	GridBagConstraints constraints;

	XAxisMappings xam;
	YAxisMappings yam;
	
	ChannelMappings mappingsModel = new ChannelMappings();

	public MappingsPanel(Dimension d)
	{
		// Both sub panels are made 50 pixels narrower than the given width; for example, 300 gives
		// 250.
		xam = new XAxisMappings(mappingsModel, d.width - 50);
		yam = new YAxisMappings(mappingsModel, d.width - 50);		
		
		this.setLayout(new GridBagLayout());
		
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0.5;
		constraints.gridx = -1;
		constraints.gridy = -1;

		addPanels();
		
	}

	public void setMappingsModel(ChannelMappings model)
	{
		mappingsModel = model;
		xam.setMappingsModel(model);
		yam.setMappingsModel(model);	
	}
	
	//Adds the axis mapping panels to this panel
	public void addPanels()
	{
		constraints.gridx = 0;
		constraints.gridy = 0;
		this.add(xam, constraints);
		constraints.gridy++;
		this.add(yam, constraints);
	}
	

	public void setPanelInvisible(){
		xam.setVisible(false);
		yam.setVisible(false);			
	}
	
	/**
	 * A string that matches neither constant leaves both panels as they are.
	 */
	public void setPanelVisible(String s)
	{
		if(s.equals(X_AXIS_ACTIVE))
		{
			xam.setVisible(true);
			yam.setVisible(false);
		}
		else if(s.equals(Y_AXIS_ACTIVE))
		{
			xam.setVisible(false);
			yam.setVisible(true);
		}
	}
	
	/**
	 * Swaps only when exactly one panel is visible; with both shown or both hidden, nothing
	 * changes.
	 */
	public void swapVisible() {
		if(xam.isVisible() && !yam.isVisible()){
			setPanelVisible(Y_AXIS_ACTIVE);
		}
		else if(!xam.isVisible() && yam.isVisible()){
			setPanelVisible(X_AXIS_ACTIVE);
		}
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 20;
	}

	/**
	 * Returning false here and for the width keeps the panel at its preferred size, so the scroll
	 * pane scrolls it instead of stretching it to fit.
	 */
	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}
}
