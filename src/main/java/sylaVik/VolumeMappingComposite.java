/*
 * Builds the volume mapping panel: default, minimum and maximum volume sliders over 0–100%, plus a
 * positive/negative polarity pair of radio buttons. The constructor lays out the sliders and the
 * polarity row, marks the default slider through addAlwaysOnComponent, attaches this composite as
 * listener with VolumeMappingsHandler command strings, and starts disabled. The getters and
 * setters pass slider indices, which equal percentages, and read or set the polarity as a boolean.
 */
package sylaVik;

import components.InteractorComposite;
import components.LabeledTuneSlider;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class VolumeMappingComposite extends InteractorComposite {
	private static final long serialVersionUID = -6095691883971118380L;
	int width;
	
//	Sliders
	LabeledTuneSlider defaultVolume;
	LabeledTuneSlider minVolume;
	LabeledTuneSlider maxVolume;
	
//	Polarity Box
	ButtonGroup polarityGroup;
	
	JRadioButton polarityPositive;
	JRadioButton polarityNegative;
	
	public VolumeMappingComposite(Dimension d) {
		super();
		width = (int) d.getWidth();
		
		setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = .5;
		
		constraints.gridx = -1;
		// Each row loader increments gridy before adding, so the rows advance from this starting
		// value.
		constraints.gridy = -1;
		
		loadPanel();
		// listeners need the components loadPanel creates, so it runs first.
		setListeners();
		
		// The composite starts disabled, unlike the time mapping composite, which starts enabled.
		setEnabledComposite(false);
	}
	
	private void setListeners() {
		defaultVolume.addActionListener(this);
		minVolume.addActionListener(this);
		maxVolume.addActionListener(this);
		
		// Both radio buttons send the same command, so a listener must call isPolarityOn to learn
		// which one is selected.
		polarityPositive.addActionListener(this);
		polarityNegative.addActionListener(this);
		
		defaultVolume.setActionCommand(VolumeMappingsHandler.UI_DEFAULT_VOLUME_CHANGED);
		minVolume.setActionCommand(VolumeMappingsHandler.UI_MINIMUM_VOLUME_CHANGED);
		maxVolume.setActionCommand(VolumeMappingsHandler.UI_MAXIMUM_VOLUME_CHANGED);
		
		polarityPositive.setActionCommand(VolumeMappingsHandler.UI_POLARITY_CHANGED);
		polarityNegative.setActionCommand(VolumeMappingsHandler.UI_POLARITY_CHANGED);
	}

	private void loadPanel(){
		loadDescription("Volume");
		
		loadVolumes();
		loadPolarity();
		
		// defaultVolume is built by loadVolumes just above, so it is not null here.
		addAlwaysOnComponent(defaultVolume);
	}
	
	public void loadVolumes() {
		Vector<String> defaultLabels = new Vector<String>();
		Vector<String> minLabels = new Vector<String>();
		Vector<String> maxLabels = new Vector<String>();
		
		// 101 labels cover indices 0–100, so each slider's value is the percentage.
		int range = 101;
		
		String 
			defaultText = "Default: ",
			minText = "Min: ",
			maxText = "Max: ";
		
		String endText = "%";
		
		for(int i = 0; i < range; ++i){
			String volumeNumber = Integer.toString(i);
			String currentLabel = volumeNumber;
			
			// For example, i=40 yields "Default: 40%", "Min: 40%" and "Max: 40%".
			defaultLabels.add(defaultText + currentLabel + endText);
			minLabels.add(minText + currentLabel + endText);
			maxLabels.add(maxText + currentLabel + endText);
		}
		
		// With range 101, the defaults are (100)/2 = 50 for default, 100/4 = 25 for minimum, and
		// 100 for maximum.
		defaultVolume = new LabeledTuneSlider(defaultLabels, (range-1)/2, (short) 10);
		minVolume = new LabeledTuneSlider(minLabels, (range-1)/4, (short) 10);
		maxVolume = new LabeledTuneSlider(maxLabels, range-1, (short) 10);
		
		defaultVolume.setToolTipText("The volume to play if volume changes are disabled");
		minVolume.setToolTipText("The minimum volume");
		maxVolume.setToolTipText("the maximum volume");
		
		// Each slider spans three columns on its own row, and the polarity row is placed below
		// them.
		constraints.gridwidth = 3;
		constraints.gridx = 1;
		
		constraints.gridy++;
		add(defaultVolume, constraints);
		
		constraints.gridy++;
		add(minVolume, constraints);

		constraints.gridy++;
		add(maxVolume, constraints);
	}
	
	public void loadPolarity() {
//		Create Button Group
		polarityGroup = new ButtonGroup();
		
		polarityPositive = new JRadioButton("Positive");
		polarityNegative = new JRadioButton("Negative");
		
		// Positive is selected at start, so isPolarityOn returns true until Negative is chosen.
		polarityPositive.setSelected(true);
		
		// In the ButtonGroup, selecting one button deselects the other, so exactly one stays
		// selected.
		polarityGroup.add(polarityPositive);
		polarityGroup.add(polarityNegative);
		
//		Create Label
		JLabel polarityLabel = new JLabel("Polarity: ");
		
//		Set Tool Tips
		String tipText = "Set the polarity of the volume change to be positive (increasing min to max) or negative (decreasing from max to min).";
		polarityLabel.setToolTipText(tipText);
		polarityPositive.setToolTipText(tipText);
		polarityNegative.setToolTipText(tipText);
		
//		Add Polarity To Panel
		constraints.gridwidth = 1;
		// Label, Positive and Negative share one row in columns 1, 2 and 3.
		constraints.gridy++;
		
		constraints.gridx = 1;
		add(polarityLabel, constraints);
		
		constraints.gridx++;
		add(polarityPositive, constraints);
		
		constraints.gridx++;
		add(polarityNegative, constraints);
	}
	
//Getters and Setters
	public int getDefaultVolume() {
		return defaultVolume.getValue();
	}
	
	public void setDefaultVolume(int volume) {
		defaultVolume.setValue(volume);
	}
	
	public int getMinVolume() {
		return minVolume.getValue();
	}
	
	public void setMinVolume(int volume) {
		minVolume.setValue(volume);
	}
	
	public int getMaxVolume() {
		return maxVolume.getValue();
	}
	
	public void setMaxVolume(int volume) {
		maxVolume.setValue(volume);		
	}
	
	public boolean isPolarityOn() {
		// Returns true for Positive and false for Negative, since the group keeps one of the two
		// selected.
		return polarityPositive.isSelected();
	}
	
	public void setPolarity(boolean b) {
		// Selecting one button clears the other through the group. Passing false selects Negative,
		// and isPolarityOn then returns false.
		if (b) {
			polarityPositive.setSelected(true);
		} else {
			polarityNegative.setSelected(true);
		}
	}
}
