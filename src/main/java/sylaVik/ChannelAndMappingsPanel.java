package sylaVik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import model.AuditoryChannel;
import model.ChannelSettings;

/**
 * Shows the channel settings list on the left and the selected channel's mappings on the right.
 */
public class ChannelAndMappingsPanel extends JPanel {

	private static final long serialVersionUID = 6111240930573584910L;
	
	//Extra Settings
	MappingsPanel mappingsPanel;
	ChannelExtrasPanel channelsPanel;
	JScrollPane mappingsScrollPane, channelExtrasScrollPane;
	
	JSplitPane mappingsPanes;
	
	Vector<AuditoryChannel> channels;
	
	public ChannelAndMappingsPanel(){
		
		channels = new Vector<AuditoryChannel>();
		
		init();
	}
	
	/**
	 * Create the channel settings panel and the mappings panel
	 * with its initial size.
	 */
	private void init(){
		Dimension mappingsPanelSize = 
			new Dimension(400, 480);
		
		channelsPanel = new ChannelExtrasPanel();

		mappingsPanel = new MappingsPanel(mappingsPanelSize);
		
		initLayout();
	}
	
	private void initLayout(){
		
		this.channelExtrasScrollPane = new JScrollPane(channelsPanel);
		this.mappingsScrollPane = new JScrollPane(mappingsPanel);
		
		this.mappingsPanes = new JSplitPane();
		
		int scroll_policy = JScrollPane.VERTICAL_SCROLLBAR_ALWAYS;
		this.channelExtrasScrollPane.setVerticalScrollBarPolicy(scroll_policy);
		this.mappingsScrollPane.setVerticalScrollBarPolicy(scroll_policy);
		
		this.mappingsPanes.setDividerSize(0);
		this.mappingsPanes.setLeftComponent(channelExtrasScrollPane);
		this.mappingsPanes.setRightComponent(mappingsScrollPane);
		
		this.setLayout(new BorderLayout());
		this.add(mappingsPanes, BorderLayout.CENTER);
	}
	
	/**
	 * @param c The auditory channel whose settings are added.
	 * @param index The index for the channel settings to be added.
	 */
	public void addChannelAt(AuditoryChannel c, int index){
		ViewMappingsHandler vmHandler = new ViewMappingsHandler(this);
		channelsPanel.addChannelSettingAt(c.getSettingsModel(), index, vmHandler);
		// The channels vector must stay in the same order as the settings panels, as the index is
		// shared.
		this.channels.add(index, c);
		// Reapplied after each add because adding can move the divider.
		mappingsPanes.setDividerLocation(350);
	}
	
	/**
	 * Remove a channel and its settings panel.
	 * @param index
	 */
	public void removeChannelAt(int index){
		channelsPanel.removeChannelSettingAt(index);
		this.channels.remove(index);
	}
	
	/**
	 * Find the number of channel settings panels.
	 */
	public int getChannelsCount(){
		// Counts settings panels, which stay in step with the channels vector.
		return channelsPanel.getComponentCount();		
	}
	
	/**
	 * Remove all channel settings panels.
	 */
	public void clearChannels(){
		channelsPanel.removeAll();
		channels.clear();
	}
	
	/**
	 * A handler for displaying the mappings panel of the selected channel.
	 * @param index
	 * @param selected
	 */
	public void setSelectedMappingsPanel(int index, boolean selected){
		// Out-of-range indexes are ignored so stray handler events do nothing.
		if( index < 0 || index >= channelsPanel.getComponentCount() )
			return;
		
		// Hides the mappings and unselects every View Mappings button, so at most one stays
		// selected.
		mappingsPanel.setPanelInvisible();
		//Check if any of the mappings buttons are selected
		for(int i = 0; i < channelsPanel.getComponentCount(); i++){
			if(channelsPanel.isViewMappingsSelected(i)){
				channelsPanel.setViewMappingsSelected(false, i);
			}
		}
		
		if(selected){
			//Set current button to selected
			channelsPanel.setViewMappingsSelected(true, index);
			
			//Find if this channel is a x-axis or y-axis
			String type = channelsPanel.getMappingsType(index);
			
			//Set the mappingsPanel's model to the selected channel's mappings model
			mappingsPanel.setMappingsModel(channels.get(index).getMappingModel());
			
			//Display the appropriate mappings (x vs. y).
			if(type.equals(ChannelSettings.TYPES[0])){
				mappingsPanel.setPanelVisible(MappingsPanel.X_AXIS_ACTIVE);
			}else{ //Default to y
				mappingsPanel.setPanelVisible(MappingsPanel.Y_AXIS_ACTIVE);
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
		//Set the default size here
		mappingsPanes.setDividerLocation(350);
		super.paint(g);
	}
	
}
