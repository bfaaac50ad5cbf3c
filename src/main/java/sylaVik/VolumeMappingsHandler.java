/*
 * Keeps one volume mapping in step between a ChannelMappings model and a VolumeMappingComposite by
 * routing action commands between them. The handler registers itself as the composite's listener
 * and picks a direction by command. MODEL_ commands copy a model value into the composite. UI_
 * commands copy a composite value into the model and then read the stored value back into the
 * composite. The model can be replaced at any time through setMappingsModel, which refreshes every
 * field of the composite from the new model.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import components.InteractorComposite;

import model.ChannelMappings;

public class VolumeMappingsHandler implements ActionListener{
	
	//Model-initiated actions
	public final static String MODEL_ACTIVATION_CHANGED = "model activation change";
	public final static String MODEL_DEFAULT_VOLUME_CHANGED = "model default volume changed";
	public final static String MODEL_MINIMUM_VOLUME_CHANGED = "model minimum volume changed";
	public final static String MODEL_MAXIMUM_VOLUME_CHANGED = "model maximum volume changed";
	public final static String MODEL_POLARITY_CHANGED = "model polarity changed";
	
	//UI-initiated actions
	public final static String UI_DEFAULT_VOLUME_CHANGED = "UI default volume changed";
	public final static String UI_MINIMUM_VOLUME_CHANGED = "UI minimum volume changed";
	public final static String UI_MAXIMUM_VOLUME_CHANGED = "UI maximum volume changed";
	public final static String UI_POLARITY_CHANGED = "UI polarity changed";
	
	/**
	 * Replaced by setMappingsModel; every later command reads and writes whichever model is
	 * current.
	 */
	private ChannelMappings model;
	private VolumeMappingComposite UI;
	
	public VolumeMappingsHandler (ChannelMappings model, VolumeMappingComposite UI){
		this.model = model;
		this.UI = UI;
		// Only the composite is listened to; the model is not read here, so the composite shows
		// its own starting values until a MODEL_ command or setMappingsModel arrives.
		UI.addActionListener(this);
	}
	
	/**
	 * A command that matches none of the constants is ignored.
	 */
	public void actionPerformed(ActionEvent e){
		String command = e.getActionCommand();
		
		// The composite's check box and description label send this command.
		if(command.equals(InteractorComposite.ACTIVE_COMMAND))
		{
			// Unlike the other UI cases, the activation flag is not read back from the model
			// afterwards.
			setModelActive();
		}else if (command.equals(MODEL_ACTIVATION_CHANGED))
		{
			setUIActive();
		}else if (command.equals(MODEL_DEFAULT_VOLUME_CHANGED))
		{
			setUIDefaultVolume();
		}else if(command.equals(UI_DEFAULT_VOLUME_CHANGED))
		{
			setModelDefaultVolume();
		}else if(command.equals(MODEL_MINIMUM_VOLUME_CHANGED))
		{
			setUIMinVolume();
		}else if(command.equals(UI_MINIMUM_VOLUME_CHANGED))
		{
			setModelMinVolume();
		}else if(command.equals(MODEL_MAXIMUM_VOLUME_CHANGED))
		{
			setUIMaxVolume();
		}else if(command.equals(UI_MAXIMUM_VOLUME_CHANGED))
		{
			setModelMaxVolume();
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
		this.UI.setEnabledComposite(this.model.isVolumeActive());
	}
	
	private void setModelActive()
	{
		this.model.setVolumeActive(this.UI.isEnabledComposite());
	}
	
	private void setUIDefaultVolume()
	{
		this.UI.setDefaultVolume(this.model.getVolumeDefault());
	}
	
	private void setModelDefaultVolume()
	{
		this.model.setVolumeDefault(this.UI.getDefaultVolume());
		// Reading back means the composite shows the model's value after the set, rather than the
		// value it sent.
		this.setUIDefaultVolume();
	}
	
	private void setUIMinVolume()
	{
		this.UI.setMinVolume(this.model.getVolumeMin());
	}
	
	private void setModelMinVolume()
	{
		this.model.setVolumeMin(this.UI.getMinVolume());
		this.setUIMinVolume();
	}
	
	private void setUIMaxVolume()
	{
		this.UI.setMaxVolume(this.model.getVolumeMax());
	}
	
	private void setModelMaxVolume()
	{
		this.model.setVolumeMax(this.UI.getMaxVolume());
		this.setUIMaxVolume();
	}
	
	private void setUIPolarity()
	{
		this.UI.setPolarity(this.model.getVolumePolarity());
	}
	
	private void setModelPolarity()
	{
		this.model.setVolumePolarity(this.UI.isPolarityOn());
		this.setUIPolarity();
	}
	
	/**
	 * Pushes all five model values into the composite; setMappingsModel uses it to show a newly
	 * swapped model.
	 */
	private void updateUI()
	{
		this.setUIActive();
		this.setUIDefaultVolume();
		this.setUIMaxVolume();
		this.setUIMinVolume();
		this.setUIPolarity();
	}

	public void setMappingsModel(ChannelMappings model) {
		this.model = model;
		updateUI();
	}

}
