/*
 * Builds one channel's settings block, with a name field, a type combo, a View Mappings toggle and
 * min/max play sliders, laid out on the inherited constraints. UI changes go to this composite as
 * a listener, and the toggle, the combo and the composite's own action events also go to the
 * ViewMappingsHandler. The shown number is one-based and is passed to the handler whenever it is
 * set.
 */
package sylaVik;

import components.InteractorComposite;
import components.LabeledSlider;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import model.ChannelSettings;

public class ChannelSettingsComposite extends InteractorComposite{

	private static final long serialVersionUID = -7748628520902627048L;
	
	public static final int CHANNEL_SETTINGS_DEFAULT_WIDTH = 350;
	
	//Pack Variables
	JComboBox typeSelection;
	JToggleButton viewSettings;
	LabeledSlider minValue, maxValue;
	JTextField channelName;
	
	//Other Variables
	int channel_number;
	ViewMappingsHandler vmHandler;
	
	/**
	 * Builds the settings controls for a single channel.
	 * 
	 * @param vmHandler Handler for displaying the channel's mappings.
	 */
	public ChannelSettingsComposite(ViewMappingsHandler vmHandler){
		
		channel_number = 0;
		
		this.vmHandler = vmHandler;
		
		this.setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 0.5;//fill horizontal area.
		// -1 is GridBagConstraints.RELATIVE, and each load step increments gridy, so the first
		// added row is row 0.
		constraints.gridx = -1;//default
		constraints.gridy = -1;//default

		// Rows follow the call order, and setListeners must come last because it uses the
		// components the loaders create.
		loadPanel();
		
		setEnabledComposite(true);
	}

	private void loadPanel() {
		
		loadDescription("Channel On");
		loadChannelName();
		loadTypeAndMappings();
		loadPlayValues();
		
		setListeners();
	}
	
	private void setListeners() {
		//Link ChangeEvents (UI changes) to ActionEvents (data model updates)
		typeSelection.addActionListener(this);
		viewSettings.addActionListener(this);
		minValue.addChangeListener(this);
		maxValue.addChangeListener(this);
		channelName.addActionListener(this);
		
		//Link action events to the handler.
		viewSettings.addActionListener(vmHandler);
		typeSelection.addActionListener(vmHandler);
		
		addActionListener(vmHandler);
		
		// Gives the handler the initial number 0; setChannelNumber updates it later.
		if(vmHandler != null) vmHandler.setMappingsNumber(channel_number);
	}
	
	private void loadChannelName() {

		channelName = new JTextField("[default]");
		JLabel nameLabel = new JLabel("Name:");
		String tipText = "The channel's name.";
		
		channelName.setToolTipText(tipText);
		nameLabel.setToolTipText(tipText);
		
		constraints.gridy++;
		
		// Channel Name
		constraints.gridwidth = 1;
		// The label sits in column 1 and the text field spans columns 2 and 3.
		constraints.gridx = 1;
		add(nameLabel, constraints);
		constraints.gridwidth = 2;
		constraints.gridx = 2;
		add(channelName, constraints);
	}

	private void loadTypeAndMappings() {
		// Channel Type
		String[] channelTypes = ChannelSettings.TYPES;
		typeSelection = new JComboBox();
		for(int i = 0; i < channelTypes.length; i++){
			typeSelection.addItem(channelTypes[i]);
		}
		
		JLabel typeLabel = new JLabel("Type:");
		
		viewSettings = new JToggleButton();
		viewSettings.setSelected(false);
		viewSettings.setText("View Mappings");
		
		//Assign the tool tip text
		String tipText = "Define the type of channel.  'x-axis' will have time-related mappings.";
		
		typeLabel.setToolTipText(tipText);
		typeSelection.setToolTipText(tipText);
		viewSettings.setToolTipText(
		"Display the channel mappings to the right."
		+"  These include volume, pan, and pitch settings.");
		
		constraints.gridwidth = 1;
		constraints.gridy++;
		// Label, combo and toggle share one row in columns 1, 2 and 3.
		constraints.gridx = 1;
		add(typeLabel, constraints);
		constraints.gridx++;
		add(typeSelection, constraints);
		constraints.gridx++;
		add(viewSettings , constraints);
	}
	
	private void loadPlayValues() {
		// The min/max play values
		int channel_minimum = 20;
		int channel_maximum = 30;
		Vector<String> minLabels = new Vector<String>();
		Vector<String> maxLabels = new Vector<String>();
		String minText = "Minimum Play: ";
		String maxText = "Maximum Play: ";
		// Builds 11 labels, "Minimum Play: 20" through "Maximum Play: 30", one per value in the
		// inclusive range.
		for(int i = channel_minimum; i <= channel_maximum; i++){
			String valueString = Integer.toString(i);
			minLabels.add(minText + valueString);
			maxLabels.add(maxText + valueString);
		}
		
		minValue = new LabeledSlider(minLabels, 0);
		// The max slider gets channel_maximum - channel_minimum, which is 10, the last index of
		// the 11 labels, while the min slider gets 0.
		maxValue = new LabeledSlider(maxLabels, channel_maximum - channel_minimum);
		
		minValue.setToolTipText("Play values >= this value.");
		maxValue.setToolTipText("Play values <= this value.");
		
		// Each slider spans all three columns on its own row.
		constraints.gridwidth = 3;
		constraints.gridx = 1;
		constraints.gridy++;
		add(minValue, constraints);
		constraints.gridy++;
		add(maxValue, constraints);
	}
	
	public void setMaxValue(int value){
		maxValue.setValue(value);
	}
	public int getMaxValue(){
		return maxValue.getValue();
	}
	public void setMinValue(int value){
		minValue.setValue(value);
	}
	public int getMinValue(){
		return minValue.getValue();
	}
	
	public void setTypeSelection(String selection){
		String[] channelTypes = ChannelSettings.TYPES;
		for(int i = 0; i < channelTypes.length; i++){
			if(channelTypes[i].equals(selection)){
				// A selection not found in TYPES leaves the combo unchanged.
				typeSelection.setSelectedIndex(i);
				break;
			}
		}
	}
	public String getTypeSelection(){
		return (String)typeSelection.getSelectedItem();
	}
	
	public boolean getViewSettings(){
		return viewSettings.isSelected();
	}
	public void setViewSettings(boolean selected){
		viewSettings.setSelected(selected);
	}
	
	public int getChannelNumber() {
		return channel_number;
	}
	
	public void setChannelNumber(int channel_number) {
		this.channel_number = channel_number;
		// Displayed number is one-based: 0 shows "Channel 1", and the handler is kept in step when
		// channels are renumbered.
		setLabel("Channel " + (channel_number + 1));
		vmHandler.setMappingsNumber(channel_number);
	}
	
	public String getChannelName() { 
		return channelName.getText();
	}
	
	public void setChannelName(String name) { 
		channelName.setText(name);
	}
	
	/**
	 * Rebuilds both label lists for the inclusive range: min 5 and max 8 give 4 labels, and min
	 * above max gives empty lists.
	 */
	public void updateMinAndMaxRange(int min, int max) {
		int channel_minimum = min;
		int channel_maximum = max;
		Vector<String> minLabels = new Vector<String>();
		Vector<String> maxLabels = new Vector<String>();
		String minText = "Minimum Play: ";
		String maxText = "Maximum Play: ";
		for(int i = channel_minimum; i <= channel_maximum; i++){
			String valueString = Integer.toString(i);
			minLabels.add(minText + valueString);
			maxLabels.add(maxText + valueString);
		}
		minValue.setLabels(minLabels);
		maxValue.setLabels(maxLabels);
	}
	
	public void updateMinAndMaxValue(int min, int max) {
		minValue.setValue(min);
		maxValue.setValue(max);
	}
	
}
