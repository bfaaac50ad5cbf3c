/*
 * Keeps a ContextModel and a TimeContextComposite in step. The handler listens on the composite
 * and routes each action command by its string. Activation and UI_* commands copy UI values into
 * the model. MODEL_* commands copy model values into the UI. After each UI-to-model write, the
 * model's value is read back into the UI. On construction, the handler calls setTimeContext on the
 * model, registers itself on the composite, and loads every model value into the UI.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import components.InteractorComposite;

import model.ContextModel;

public class TimeContextHandler implements ActionListener {
//Variables
	public static final String MODEL_ACTIVATION_CHANGED = "model activation change";
	public static final String MODEL_PITCH_CHANGED = "model pitch changed";
	public static final String MODEL_PAN_CHANGED = "model pan changed";
	public static final String MODEL_VOLUME_CHANGED = "model volume changed";
	public static final String MODEL_INSTRUMENT_CHANGED = "model instrument changed";
	public static final String MODEL_TIMING_CHANGED = "model timing changed";
	public static final String MODEL_REFERENCE_CHANGED = "model reference changed";
	
	/**
	 * Set as action commands on the composite's controls in TimeContextComposite.setListeners.
	 */
	public static final String UI_PITCH_CHANGED = "UI pitch changed";
	public static final String UI_PAN_CHANGED = "UI pan changed";
	public static final String UI_VOLUME_CHANGED = "UI volume changed";
	public static final String UI_INSTRUMENT_CHANGED = "UI instrument changed";
	public static final String UI_TIMING_CHANGED = "UI timing changed";
	public static final String UI_REFERENCE_CHANGED = "UI reference changed";
	
	private ContextModel model;
	private TimeContextComposite UI = null;
	
//Constructor
	public TimeContextHandler(ContextModel contextModel, TimeContextComposite composite) {
		super();
		
		// Called on the model before it is stored or read by setUIAll.
		contextModel.setTimeContext();
		model = contextModel;
		UI = composite;
		
		UI.addActionListener(this);
		
		// Runs after listener registration, so the composite shows the model's state as soon as
		// the handler exists.
		setUIAll();
	}
	
	public void actionPerformed(ActionEvent e) {
		// Any command that matches none of the branches below is ignored.
		String command = e.getActionCommand();
		
		// The composite's activation state is copied into the model, with no read-back.
		if (command.equals(InteractorComposite.ACTIVE_COMMAND)) {
			setModelActive();
		} else if (command.equals(MODEL_ACTIVATION_CHANGED)) {
			setUIActive();
		} else if (command.equals(MODEL_INSTRUMENT_CHANGED)) {
			setUIInstrument();
		} else if (command.equals(MODEL_PAN_CHANGED)) {
			setUIPan();
		} else if (command.equals(MODEL_PITCH_CHANGED)) {
			setUIPitch();
		} else if (command.equals(MODEL_REFERENCE_CHANGED)) {
			setUIReference();
		} else if (command.equals(MODEL_TIMING_CHANGED)) {
			setUITiming();
		} else if (command.equals(MODEL_VOLUME_CHANGED)) {
			setUIVolume();
			
		} else if (command.equals(UI_INSTRUMENT_CHANGED)) {
			setModelInstrument();
		} else if (command.equals(UI_PAN_CHANGED)) {
			setModelPan();
		} else if (command.equals(UI_PITCH_CHANGED)) {
			setModelPitch();
		} else if (command.equals(UI_REFERENCE_CHANGED)) {
			setModelReference();
		} else if (command.equals(UI_TIMING_CHANGED)) {
			setModelTiming();
		} else if (command.equals(UI_VOLUME_CHANGED)) {
			setModelVolume();
		}		
	}
	
//Helper Functions
	
//	Activation Functions
	private void setUIActive() {
		UI.setEnabledComposite(model.isActive());
	}
	
	private void setModelActive() {
		model.setActive(UI.isEnabledComposite());
	}
	
//	Instrument Functions
	private void setUIInstrument() {
		UI.setInstrumentSelection( model.getInstrument());
	}
	
	private void setModelInstrument() {
		// The UI value is written first, then the model's value is read back, so the UI shows what
		// the model holds after the set.
		model.setInstrument(UI.getInstrumentSelection());
		setUIInstrument();
	}
	
//	Pan Functions
	private void setUIPan() {
		UI.setPan(model.getPan());
	}
	
	private void setModelPan() {
		model.setPan(UI.getPan());
		setUIPan();
	}
	
//	Pitch Functions
	private void setUIPitch() {
		UI.setPitch(model.getPitch());
	}
	
	private void setModelPitch() {
		model.setPitch(UI.getPitch());
		setUIPitch();
	}
	
//	Reference Functions
	private void setUIReference() {
		UI.setReferenceSelection(model.getTimeReference());
	}
	
	private void setModelReference() {
		model.setTimeReference(UI.getReferenceSelection());
		setUIReference();
	}
	
//	Timing Functions
	private void setUITiming() {
		UI.setTimingSelection(model.getTiming());
	}
	
	private void setModelTiming() {
		model.setTiming(UI.getTimingSelection());
		setUITiming();
	}
	
//	Volume Functions
	private void setUIVolume() {
		UI.setVolume(model.getVolume());
	}
	
	private void setModelVolume() {
		model.setVolume(UI.getVolume());
		setUIVolume();
	}
	
//	Universal Functions
	private void setUIAll() {
		// Copies activation and all six values from the model into the composite, one setter each.
		setUIActive();
		setUIInstrument();
		setUIPan();
		setUIPitch();
		setUIReference();
		setUITiming();
		setUIVolume();
	}
}
