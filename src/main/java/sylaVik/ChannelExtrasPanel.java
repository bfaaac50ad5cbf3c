package sylaVik;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

import model.ChannelSettings;

/**
 * Vertical list of channel settings composites in a single GridBag column.
 */
public class ChannelExtrasPanel extends JPanel implements Scrollable {

	private static final long serialVersionUID = -5207416802848880642L;
	
	GridBagConstraints constraints;
	
	public ChannelExtrasPanel(){
		
		this.constraints = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		
		// general constraints
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.gridy = 0;
		constraints.gridx = 0;
	}
	
	/**
	 * Add a channel setting into position index.
	 * @param cm Channel's model
	 * @param index Position for the viewpanel.
	 * @param vmHandler Handles any action events
	 */
	public void addChannelSettingAt(ChannelSettings cm, int index, ViewMappingsHandler vmHandler){
		
		ChannelSettingsComposite cs = new ChannelSettingsComposite(vmHandler);
		ChannelSettingsHandler handler = new ChannelSettingsHandler(cm, cs);
		handler.updateUI();
		cs.setViewSettings(cm.getViewSettings());
		cs.setTypeSelection(cm.getChannelType());
		cs.setEnabledComposite(cm.isChannelActive());
		cs.setChannelName(cm.getChannelName());
		cs.addChangeListener(handler);

		//Add the new components.
		int component_count = getComponentCount();
		// To insert, each composite from index on is re-added one row down, carrying the displaced
		// one forward; the last goes to the new final row. Re-adding moves a composite to the end,
		// so the next one to displace always sits at index.
		if( index < component_count && index >= 0){
			for(int i = index; i < component_count; i++){
				constraints.gridy = i;
				this.add(cs, constraints);
				cs = (ChannelSettingsComposite) this.getComponent(index);
			}
		}
		// With an out-of-range index the new composite is just appended.
		constraints.gridy = component_count;
		this.add(cs, constraints);
		
		// Renumbers every channel so labels match positions after the shift.
		updateChannelNumbers();
	}
	
	/**
	 * Find the channel settings and remove them.
	 * 
	 * @param index
	 */
	public void removeChannelSettingAt(int index){
		
		// Out-of-range indexes are ignored.
		if( index < getComponentCount() && index >= 0){
			this.remove(index);
			updateChannelNumbers();
		}
	}
	
	public void updateChannelNumbers(){
		for(int i = 0; i < getComponentCount(); i++){
			ChannelSettingsComposite cs = 
					(ChannelSettingsComposite) this.getComponent(i);
			cs.setChannelNumber(i);
		}
	}
	
	//These two correspond with the view settings button.
	public boolean isViewMappingsSelected(int index){
		// Out-of-range indexes read as not selected.
		boolean selected = false;
		if( index >= 0 && index < getComponentCount() ){
			ChannelSettingsComposite cs = 
					(ChannelSettingsComposite) this.getComponent(index);
			selected = cs.getViewSettings();
		}
		return selected;
	}
	public void setViewMappingsSelected(boolean selected, int index){
		if( index >= 0 && index < getComponentCount() ){
			ChannelSettingsComposite cs = 
					(ChannelSettingsComposite) this.getComponent(index);
			cs.setViewSettings(selected);
		}
	}
	
	public String getMappingsType(int index){
		// Returns null for an out-of-range index.
		String mappingsType = null;
		if( index >= 0 && index < getComponentCount() ){
			ChannelSettingsComposite cs = 
					(ChannelSettingsComposite) this.getComponent(index);
			mappingsType = cs.getTypeSelection();
		}
		return mappingsType;
	}
	
	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return this.getPreferredSize();
	}
	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect,
									int orientation, int direction) {
		// Fixed scroll steps in pixels: 25 for a page, 5 for a unit.
		return 25;
	}
	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
	@Override
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}
	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect,
									   int orientation, int direction) {
		return 5;
	}
	
}
