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

/**
 * Panel for pan mapping: default, minimum and maximum pan sliders (90° left to 90° right) plus a
 * polarity choice.
 */
public class PanMappingComposite extends InteractorComposite {
	private static final long serialVersionUID = 3902516479125808324L;
	
//	Sliders
	LabeledTuneSlider defaultPan;
	LabeledTuneSlider minPan;
	LabeledTuneSlider maxPan;
	
//	Polarity Box
	ButtonGroup polarityGroup;
	
	JRadioButton polarityPositive;
	JRadioButton polarityNegative;
	
	public PanMappingComposite(Dimension d) {
		super();
		
		setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = .5;
		
		// Both start at -1, so a gridx++ or gridy++ made before the first add yields 0.
		constraints.gridx = -1;
		constraints.gridy = -1;
		
		// setListeners must follow loadPanel, which creates the sliders and buttons; the other
		// order throws NullPointerException.
		loadPanel();
		setListeners();
		
		// The panel starts disabled, as pan changes are off in a new ChannelMappings. The default
		// pan slider is registered as always-on, so it can remain usable.
		setEnabledComposite(false);
	}
	
	private void setListeners() {
		defaultPan.addActionListener(this);
		minPan.addActionListener(this);
		maxPan.addActionListener(this);
		
		polarityPositive.addActionListener(this);
		polarityNegative.addActionListener(this);
		
		defaultPan.setActionCommand(PanMappingsHandler.UI_DEFAULT_PAN_CHANGED);
		minPan.setActionCommand(PanMappingsHandler.UI_MINIMUM_PAN_CHANGED);
		maxPan.setActionCommand(PanMappingsHandler.UI_MAXIMUM_PAN_CHANGED);
		
		// Both radio buttons send the same command, so the receiver has to read the state through
		// isPolarityOn.
		polarityPositive.setActionCommand(PanMappingsHandler.UI_POLARITY_CHANGED);
		polarityNegative.setActionCommand(PanMappingsHandler.UI_POLARITY_CHANGED);
	}

	private void loadPanel(){
		loadDescription("Pan");
		
		loadPans();
		loadPolarity();
		
		// Must follow loadPans, which creates defaultPan.
		addAlwaysOnComponent(defaultPan);
	}
	
	private void loadPans() {
		Vector<String> defaultLabels = new Vector<String>();
		Vector<String> minLabels = new Vector<String>();
		Vector<String> maxLabels = new Vector<String>();
		
		// 181 steps, one per degree from 90° left to 90° right with both ends included.
		int range = 181;
		
		String 
			defaultText = "Default: ",
			minText = "Min: ",
			maxText = "Max: ";
		
		String panLeft = "° left";
		String panRight = "° right";
		String panCenter = "centered";
		
		for(int i = 0; i < range; ++i){
			// The index maps to degrees as 90 minus the index, as in the context panels: index 0
			// gives "90° left", index 90 "centered" and index 180 "90° right".
			int pan_degree = 90-i;
			
			String panDirection, panNumber;
			
			// Negative degrees lie to the right and are shown unsigned: index 135 gives -45,
			// labelled "45° right".
			if (pan_degree < 0){
				panDirection = panRight;
				panNumber = Integer.toString(-pan_degree);
			} else if (pan_degree > 0) {
				panDirection = panLeft;
				panNumber = Integer.toString(pan_degree);
			} else {
				panDirection = panCenter;
				// Index 90 reads just "centered", with no number in front.
				panNumber = "";
			}
			
			// Joined without a space, since the direction strings start with the degree sign, e.g.
			// "45° left".
			String currentLabel = panNumber + panDirection;
			
			defaultLabels.add(defaultText + currentLabel);
			minLabels.add(minText + currentLabel);
			maxLabels.add(maxText + currentLabel);
		}
		
		// With range 181, the defaults are centered for default pan, 90° left for minimum and
		// 90° right for maximum.
		defaultPan = new LabeledTuneSlider(defaultLabels, (range-1)/2, (short) 30);
		minPan = new LabeledTuneSlider(minLabels, 0, (short) 30);
		maxPan = new LabeledTuneSlider(maxLabels, range-1, (short) 30);
		
		defaultPan.setToolTipText("The pan to play if pan changes are disabled");
		minPan.setToolTipText("The minimum pan");
		maxPan.setToolTipText("The maximum pan");
		
		// The sliders span three columns, the width of the polarity label and its two buttons
		// below.
		constraints.gridwidth = 3;
		constraints.gridx = 1;
		
		constraints.gridy++;
		add(defaultPan, constraints);
		
		constraints.gridy++;
		add(minPan, constraints);

		constraints.gridy++;
		add(maxPan, constraints);
	}
	
	private void loadPolarity() {
//		Create Button Group
		polarityGroup = new ButtonGroup();
		
		polarityPositive = new JRadioButton("Positive");
		polarityNegative = new JRadioButton("Negative");
		
		// Positive is the initial polarity, and the ButtonGroup keeps exactly one of the two
		// buttons selected.
		polarityPositive.setSelected(true);
		
		polarityGroup.add(polarityPositive);
		polarityGroup.add(polarityNegative);
		
//		Create Label
		JLabel polarityLabel = new JLabel("Polarity: ");
		
//		Set Tool Tips
		String tipText = "Set the polarity of the pan change to be positive (increasing min to max) or negative (decreasing from max to min).";
		polarityLabel.setToolTipText(tipText);
		polarityPositive.setToolTipText(tipText);
		polarityNegative.setToolTipText(tipText);
		
//		Add Polarity To Panel
		constraints.gridwidth = 1;
		constraints.gridy++;
		
		constraints.gridx = 1;
		add(polarityLabel, constraints);
		
		constraints.gridx++;
		add(polarityPositive, constraints);
		
		constraints.gridx++;
		add(polarityNegative, constraints);
	}
	
//Getters and Setters
	public int getDefaultPan() {
		// Returns the slider index 0 to 180, not degrees; index 0 is 90° left. The setters take
		// the same indexes.
		return defaultPan.getValue();
	}
	
	public void setDefaultPan(int pan) {
		defaultPan.setValue(pan);
	}
	
	public int getMinPan() {
		return minPan.getValue();
	}
	
	public void setMinPan(int pan) {
		minPan.setValue(pan);
	}
	
	public int getMaxPan() {
		return maxPan.getValue();
	}
	
	public void setMaxPan(int pan) {
		maxPan.setValue(pan);
	}
	
	/**
	 * Returns true for positive polarity and false for negative.
	 */
	public boolean isPolarityOn() {
		return polarityPositive.isSelected();
	}
	
	/**
	 * Selects the positive button for true and the negative one for false.
	 */
	public void setPolarity(boolean b) {
		// The ButtonGroup deselects the other button, so no explicit clearing is needed.
		if (b) {
			polarityPositive.setSelected(true);
		} else {
			polarityNegative.setSelected(true);
		}
	}
}
