/*
 * Keeps one ChannelMappings model and one GraphMappingComposite in step by dispatching on action
 * commands. ACTIVE_COMMAND and the UI_* commands copy values from the composite into the model.
 * The MODEL_* commands copy values from the model into the composite. Replacing the model
 * refreshes all three settings in the composite.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import components.InteractorComposite;

import model.ChannelMappings;

public class GraphMappingsHandler implements ActionListener 
{
	/**
	 * MODEL_* commands ask the handler to refresh the composite from the model.
	 */
	public static final String MODEL_ACTIVATION_CHANGED = "model activation change";
	public static final String MODEL_LINE_COLOR_CHANGED = "model line color changed";
	public static final String MODEL_STROKE_TYPE_CHANGED = "model stroke changed";
	
	public static final String UI_LINE_COLOR_CHANGED = "UI line color changed";
	public static final String UI_STROKE_TYPE_CHANGED = "UI stroke changed";
	
	private ChannelMappings model;
	private GraphMappingComposite UI;
	
	
	public GraphMappingsHandler(ChannelMappings model, GraphMappingComposite UI)
	{
		this.model = model;
		this.UI = UI;
		// Once registered, the composite's commands reach this handler from construction onward.
		UI.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// The composite's check box and description label send this command.
		if(command.equals(InteractorComposite.ACTIVE_COMMAND))
			setModelActive();
		else if(command.equals(MODEL_ACTIVATION_CHANGED))
			setUIActive();
		else if(command.equals(MODEL_LINE_COLOR_CHANGED))
			setUILineColor();	
		else if(command.equals(UI_LINE_COLOR_CHANGED))
			setModelLineColor();	
		else if(command.equals(MODEL_STROKE_TYPE_CHANGED))
			setUIStrokeType();
		else if(command.equals(UI_STROKE_TYPE_CHANGED))
			setModelStrokeType();
	}
	
	private void setUIActive()
	{
		UI.setEnabledComposite(model.isGraphActive());
	}
	
	private void  setModelActive()
	{
		model.setGraphActive(UI.isEnabledComposite());
	}
	
	private void setUILineColor()
	{
		UI.setLineColor(model.getGraphLineColor());
	}

	private void setModelLineColor()
	{
		// After writing, the composite is refreshed from the model, so it shows the color as the
		// model now reports it.
		model.setGraphLineColor(UI.getLineColor());
		setUILineColor();
	}
	
	private void setUIStrokeType()
	{
		UI.setStroke(model.getGraphStrokeType());
	}
	
	private void setModelStrokeType()
	{
		model.setGraphStrokeType(UI.getStroke());
		setUIStrokeType();
	}	
			
	private void updateUI()
	{
		setUIActive();
		setUILineColor();
		setUIStrokeType();
	}
	
	/**
	 * The old model stops receiving edits; the composite is redrawn from the new model's
	 * activation, color and stroke.
	 */
	public void setMappingsModel(ChannelMappings model)
	{
		this.model = model;
		updateUI();
	}

}
