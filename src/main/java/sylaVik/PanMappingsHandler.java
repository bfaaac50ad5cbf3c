/*
 * Copies pan settings between a ChannelMappings model and a PanMappingComposite, one setting at a
 * time, chosen by the event's action command. A model command pushes the model's value into the
 * composite. A UI command writes the composite's value into the model and then reads it back into
 * the composite. setMappingsModel swaps in another model and refreshes every setting in the
 * composite from it.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import components.InteractorComposite;

import model.ChannelMappings;

/**
 * Keeps one ChannelMappings model and one PanMappingComposite in step, both ways, by routing
 * named action commands to the matching copy method.
 */
public class PanMappingsHandler implements ActionListener{
	
	//Model-initiated actions
	public final static String MODEL_ACTIVATION_CHANGED = "model activation change";
	public final static String MODEL_DEFAULT_PAN_CHANGED = "model default pan changed";
	public final static String MODEL_MINIMUM_PAN_CHANGED = "model minimum pan changed";
	public final static String MODEL_MAXIMUM_PAN_CHANGED = "model maximum pan changed";
	public final static String MODEL_POLARITY_CHANGED = "model polarity changed";
	
	//UI-initiated actions
	public final static String UI_DEFAULT_PAN_CHANGED = "UI default pan changed";
	public final static String UI_MINIMUM_PAN_CHANGED = "UI minimum pan changed";
	public final static String UI_MAXIMUM_PAN_CHANGED = "UI maximum pan changed";
	public final static String UI_POLARITY_CHANGED = "UI polarity changed";
	
	private ChannelMappings model;
	private PanMappingComposite UI;
	
	public PanMappingsHandler (ChannelMappings model, PanMappingComposite UI){
		this.model = model;
		this.UI = UI;
		// The handler registers itself on the composite so that UI commands arrive here; nothing
		// in this class subscribes to the model.
		UI.addActionListener(this);
	}
	
	/**
	 * Copies the value the command names from the model to the UI or from the UI to the model.
	 */
	public void actionPerformed(ActionEvent e){
		// A command that matches none of the branches below is ignored.
		String command = e.getActionCommand();
		
		// The composite's check box and description label send this command.
		if(command.equals(InteractorComposite.ACTIVE_COMMAND))
		{
			setModelActive();
		}else if (command.equals(MODEL_ACTIVATION_CHANGED))
		{
			setUIActive();
		}else if (command.equals(MODEL_DEFAULT_PAN_CHANGED))
		{
			setUIDefaultPan();
		}else if(command.equals(UI_DEFAULT_PAN_CHANGED))
		{
			setModelDefaultPan();
		}else if(command.equals(MODEL_MINIMUM_PAN_CHANGED))
		{
			setUIMinPan();
		}else if(command.equals(UI_MINIMUM_PAN_CHANGED))
		{
			setModelMinPan();
		}else if(command.equals(MODEL_MAXIMUM_PAN_CHANGED))
		{
			setUIMaxPan();
		}else if(command.equals(UI_MAXIMUM_PAN_CHANGED))
		{
			setModelMaxPan();
		}else if(command.equals(MODEL_POLARITY_CHANGED))
		{
			setUIPolarity();
		}else if(command.equals(UI_POLARITY_CHANGED))
		{
			setModelPolarity();
		}
	}
	
	private void setUIActive()
	{
		this.UI.setEnabledComposite(this.model.isPanActive());
	}
	
	private void setModelActive()
	{
		// The model's active flag follows whether the composite is enabled, not a separate check
		// box value.
		this.model.setPanActive(this.UI.isEnabledComposite());
	}
	
	private void setUIDefaultPan()
	{
		this.UI.setDefaultPan(this.model.getPanDefault());
	}
	
	private void setModelDefaultPan()
	{
		this.model.setPanDefault(this.UI.getDefaultPan());
		// Reading the value back makes the slider show what the model stored, so it still matches
		// if the setter adjusts the value.
		this.setUIDefaultPan();
	}
	
	private void setUIMinPan()
	{
		this.UI.setMinPan(this.model.getPanMin());
	}
	
	private void setModelMinPan()
	{
		this.model.setPanMin(this.UI.getMinPan());
		this.setUIMinPan();
	}
	
	private void setUIMaxPan()
	{
		this.UI.setMaxPan(this.model.getPanMax());
	}
	
	private void setModelMaxPan()
	{
		this.model.setPanMax(this.UI.getMaxPan());
		this.setUIMaxPan();
	}
	
	private void setUIPolarity()
	{
		this.UI.setPolarity(this.model.getPanPolarity());
	}
	
	private void setModelPolarity()
	{
		this.model.setPanPolarity(this.UI.isPolarityOn());
		// After the write the radio buttons mirror the model's polarity, with positive shown for
		// true.
		this.setUIPolarity();
	}
	
	private void updateUI()
	{
		// The enabled state is refreshed first, then every pan value and the polarity are copied
		// from the model.
		this.setUIActive();
		this.setUIDefaultPan();
		this.setUIMaxPan();
		this.setUIMinPan();
		this.setUIPolarity();
	}

	public void setMappingsModel(ChannelMappings model) {
		// From here on, commands read and write the new model.
		this.model = model;
		updateUI();
	}

}
