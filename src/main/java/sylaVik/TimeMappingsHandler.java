/*
 * Links a ChannelMappings model with a TimeMappingComposite by action commands. Activation and
 * UI_* commands write the composite's values into the model; the begin and end writes then read
 * the model's value back. MODEL_* commands copy model values into the composite. setMappingsModel
 * swaps in a model and refreshes the composite.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import components.InteractorComposite;

import model.ChannelMappings;

public class TimeMappingsHandler implements ActionListener{
	public static final String MODEL_ACTIVATION_CHANGED = "model activation change";
	public static final String MODEL_START_CHANGED = "model start change";
	public static final String MODEL_END_CHANGED = "model end change";
	
	public static final String UI_START_CHANGED = "UI start change";
	public static final String UI_END_CHANGED = "UI end change";

	private ChannelMappings model;
	private TimeMappingComposite UI;
	
	public TimeMappingsHandler(ChannelMappings model, TimeMappingComposite UI) {
		this.model = model;
		this.UI = UI;
		
		// The constructor does not refresh the composite; its sliders keep their defaults until
		// setMappingsModel runs updateUI.
		UI.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		
		if (command.equals(InteractorComposite.ACTIVE_COMMAND)) {
			setModelActive();
		} else if (command.equals(MODEL_ACTIVATION_CHANGED)) {
			setUIActive();
		} else if (command.equals(MODEL_START_CHANGED)) {
			setUIBeginTime();
		} else if (command.equals(MODEL_END_CHANGED)) {
			setUIEndTime();
		} else if (command.equals(UI_START_CHANGED)) {
			setModelBeginTime();
		} else if (command.equals(UI_END_CHANGED)) {
			setModelEndTime();
		}
	}
	
	private void setUIActive() {
		UI.setEnabledComposite(model.isTimeActive());
	}
	
	private void setModelActive() {
		model.setTimeActive(UI.isEnabledComposite());
	}
	
	public void setUIBeginTime() {
		// With a null model, the begin and end methods do nothing.
		if (model != null) {
			UI.setBeginTime(model.getTimeStart());
		}
	}
	
	public void setUIEndTime() {
		if (model != null) {
			UI.setEndTime(model.getTimeEnd());
		}
	}
	
	public void setModelBeginTime() {
		if (model != null) {
			model.setTimeStart(UI.getBeginTime());
			// The stored value is read back, so the slider shows what the model kept.
			setUIBeginTime();
		}
	}
	
	public void setModelEndTime() {
		if (model != null) {
			model.setTimeEnd(UI.getEndTime());
			setUIEndTime();
		}
	}
	
	private void updateUI() {
		setUIActive();
		setUIBeginTime();
		setUIEndTime();
	}

	/**
	 * Replaces the model and at once loads its activation, start and end into the composite.
	 */
	public void setMappingsModel(ChannelMappings model) {
		this.model = model;
		
		updateUI();
	}
}
