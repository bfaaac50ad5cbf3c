/*
 * Builds a "Graph" panel holding a line color combo box and a stroke type combo box, laid out with
 * the constraints inherited from InteractorComposite. The composite listens to both combo boxes.
 * Each box sends its own UI_* command string from GraphMappingsHandler, which registers with this
 * composite. The setters let that handler push model values back into the boxes.
 */
package sylaVik;

import components.InteractorComposite;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import utilities.RenderUtilities;

public class GraphMappingComposite extends InteractorComposite 
{

	private static final long serialVersionUID = -8917011551905429364L;

	int width;
	
	JComboBox lineColorSelection;
	JComboBox strokeTypeSelection;
	

	public GraphMappingComposite(Dimension d) 
	{
		width = d.width;
		
		this.setLayout(new GridBagLayout());
		
		// gridx and gridy start at -1, so a row placed after a single gridy++ lands at row 0.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0.5;
		constraints.gridx = -1;
		constraints.gridy = -1;
		
		// loadPanel must run before setListeners, because the combo boxes are created in
		// loadGraphOptions and would still be null otherwise.
		loadPanel();
		setListeners();
		this.setEnabledComposite(true); // the composite starts enabled
	}
	
	//Sets the listeners in the composite.
	private void setListeners()
	{
		lineColorSelection.addActionListener(this);
		strokeTypeSelection.addActionListener(this);
		
		  
		// Separate commands let the handler tell a color edit from a stroke edit, and tell both
		// apart from the MODEL_* refresh commands.
		lineColorSelection.setActionCommand(GraphMappingsHandler.UI_LINE_COLOR_CHANGED);
		strokeTypeSelection.setActionCommand(GraphMappingsHandler.UI_STROKE_TYPE_CHANGED);
	}
	
	//adds elements to the composite
	private void loadPanel()
	{
		this.loadDescription("Graph");
		this.loadGraphOptions();
	}

	
	//adds the graph line color and stroke options to the panel
	private void loadGraphOptions()
	{
		JLabel lineColorLabel = new JLabel("Line Color:");
		JLabel strokeTypeLabel = new JLabel("Stroke Type:");

		lineColorSelection = new JComboBox();
		strokeTypeSelection = new JComboBox();
		
		// The selected string is what getLineColor returns and what the handler hands to the model
		// as it is.
		String[] colorList = {"Auto", "Red", "Blue", "Green", "Yellow", "Orange", "Black"};
		String[] strokeList = RenderUtilities.FORMAT_TYPES_STRING;

		for(int i = 0; i < colorList.length; i++)
			lineColorSelection.addItem(colorList[i]);

		for(int i = 0; i < strokeList.length; i++)
			strokeTypeSelection.addItem(strokeList[i]);
		
		String tipText;
		
		tipText = "Define the color to be used on the visual graph for this channel.";
		
		lineColorLabel.setToolTipText(tipText);
		lineColorSelection.setToolTipText(tipText);
		
		tipText = "Describe the line stroke to be used in the visual graph.";
		
		strokeTypeLabel.setToolTipText(tipText);
		strokeTypeSelection.setToolTipText(tipText);
		
		// Each option takes one row, advanced by gridy++, with the label in column 1 and its combo
		// box in column 2.
		constraints.gridwidth = 1;
		constraints.gridy++;
		
		constraints.gridx = 1;	

		this.add(lineColorLabel, constraints);
		constraints.gridx++;
		this.add(lineColorSelection, constraints);

		constraints.gridy ++; 
		constraints.gridx = 1;	

		this.add(strokeTypeLabel, constraints);
		constraints.gridx++;
		this.add(strokeTypeSelection, constraints);

	}

	/**
	 * @return the selected line color
	 */
	public String getLineColor(){
		return (String) lineColorSelection.getSelectedItem();
	}
	
	/**
	 * @param color String representation of the color
	 */
	public void setLineColor(String color){
		// On a non-editable JComboBox, a string that is not in the list leaves the selection
		// unchanged.
		lineColorSelection.setSelectedItem(color);
	}
	

	/**
	 * @return the selected stroke type
	 */
	public String getStroke() {
		return (String) strokeTypeSelection.getSelectedItem();
	}
	

	
	/**
	 * @param stroke the stroke type to select
	 */
	public void setStroke(String stroke) {
		strokeTypeSelection.setSelectedItem(stroke);
	}

	

}
