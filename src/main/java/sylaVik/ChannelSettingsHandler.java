/*
 * Keeps a channel's ChannelSettings model and its composite in step. Slider changes and most
 * composite actions copy every UI field into the model and then refresh the UI from it. An action
 * with the MODEL_SLIDER_CHANGED command only refreshes the UI.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.ChannelSettings;

public class ChannelSettingsHandler implements ChangeListener, ActionListener {

	public static final String MODEL_SLIDER_CHANGED = "model slider changed";
	
	ChannelSettings model;
	ChannelSettingsComposite UI;

	/**
	 * Links a channel's settings model to its settings composite.
	 */
	public ChannelSettingsHandler(ChannelSettings model, ChannelSettingsComposite UI) {
		this.model = model;
		this.UI = UI;
		
		// Receives the composite's own action events besides the slider change events wired
		// elsewhere.
		UI.addActionListener(this);
	}
	
	public void stateChanged(ChangeEvent e) {
		//On MinAndMax changes...
		updateModel();
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if(command.equals(MODEL_SLIDER_CHANGED)){
			updateUI();
		}
		else{
			updateModel();
		}
	}
	
	public void updateModel() {
		model.setMaxPlayValue(UI.getMaxValue());
		model.setMinPlayValue(UI.getMinValue());
		model.setChannelType(UI.getTypeSelection());
		model.setViewSettings(UI.getViewSettings());
		model.setChannelActive(UI.isEnabledComposite());
		model.setChannelName(UI.getChannelName());
		// Refreshes the UI so it shows the values as the model holds them after its setters.
		updateUI();
	}
	
	public void updateUI() {
		UI.setChannelName(model.getChannelName());
		// The range is set before the values so the label lists exist for the values that follow.
		UI.updateMinAndMaxRange(model.getMinPlayRange(), model.getMaxPlayRange());
		UI.updateMinAndMaxValue(model.getMinPlayValue(), model.getMaxPlayValue());
	}
	
}
