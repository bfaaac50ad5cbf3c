/*
 * Keeps one ChannelMappings model and one PitchMappingComposite in sync by dispatching on action
 * command strings. UI_* commands and the composite's ACTIVE_COMMAND copy a widget value into the
 * model, MODEL_* commands copy a model value into the widgets, and any other command is ignored.
 * Each model write is followed by a read-back into the widget, so the UI shows what the model
 * holds after the write. setMappingsModel swaps the model and refreshes every control from it.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import components.InteractorComposite;

import model.ChannelMappings;

/**
 * Acts as a facade handling communication between a
 * PitchMappingComposite and a ChannelMappings object
 */

public class PitchMappingsHandler implements ActionListener 
{
	
	/**
	 * MODEL_* strings name model-to-UI refreshes; the UI_* strings are set as action commands on
	 * the composite's widgets.
	 */
	public static final String MODEL_ACTIVATION_CHANGED  = "model activation change";
    public static final String MODEL_TIMBRE_CHANGED      = "model timbre change";
	public static final String MODEL_DEFAULT_NOTE_CHANGED = "model default note changed";
	public static final String MODEL_MINIMUM_NOTE_CHANGED = "model minimum note changed";
	public static final String MODEL_MAXIMUM_NOTE_CHANGED = "model maximum note changed";
	public static final String MODEL_POLARITY_CHANGED     = "model polarity changed";
	public static final String MODEL_PITCH_CHANGED        = "model pitch changed";
	public static final String MODEL_INTERPOLATION_CHANGED = "model interpolation changed";
    public static final String UI_TIMBRE_CHANGED         = "UI timbre change";
    public static final String UI_DEFAULT_NOTE_CHANGED   = "UI default note changed";
    public static final String UI_MINIMUM_NOTE_CHANGED   = "UI minimum note changed";
    public static final String UI_MAXIMUM_NOTE_CHANGED   = "UI maximum note changed";
    public static final String UI_POLARITY_CHANGED       = "UI polarity changed";
    public static final String UI_PITCH_CHANGED          = "UI pitch changed";
    public static final String UI_INTERPOLATION_CHANGED  = "UI interpolation changed";

	
	private ChannelMappings model;
	private PitchMappingComposite UI;
	
	public PitchMappingsHandler(ChannelMappings mappings, PitchMappingComposite interactor)
	{
		model = mappings;
		UI = interactor;
		// Only the composite is listened to here, so any MODEL_* event must be delivered to
		// actionPerformed by whoever holds this handler.
		UI.addActionListener(this);
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Commands that match no branch are ignored.
		if (command.equals(InteractorComposite.ACTIVE_COMMAND) )
		{
			setModelActive();
		}
		else if (command.equals  (MODEL_ACTIVATION_CHANGED))
		{
			setUIActive();
		}
        else if (command.equals  (MODEL_TIMBRE_CHANGED) )
        {
            setUITimbre ();
        }
        else if (command.equals  (UI_TIMBRE_CHANGED))
        {
            setModelTimbre();
        }
		else if (command.equals  (MODEL_DEFAULT_NOTE_CHANGED) )
		{
			// Event-driven refreshes pass true for sound. The bulk refresh in updateUI
			// passes false.
			setUIDefaultNote (true);
		}
		else if (command.equals  (UI_DEFAULT_NOTE_CHANGED))
		{
			setModelDefaultNote (); 
		}
		else if (command.equals  (MODEL_MINIMUM_NOTE_CHANGED) )
		{
			setUIMinNote (true);
		}
		else if (command.equals  (UI_MINIMUM_NOTE_CHANGED))
		{
			setModelMinNote (); 
		}
		else if (command.equals  (MODEL_MAXIMUM_NOTE_CHANGED) )
		{
			setUIMaxNote (true);
		}
		else if (command.equals  (UI_MAXIMUM_NOTE_CHANGED))
		{
			setModelMaxNote (); 
		}
		else if (command.equals  (MODEL_POLARITY_CHANGED) )
		{
			setUIPolarity ();
		}
		else if (command.equals  (UI_POLARITY_CHANGED))
		{
			setModelPolarity ();
		}
		else if (command.equals  (MODEL_PITCH_CHANGED) )
		{
			setUIPitch ();
		}
		else if (command.equals  (UI_PITCH_CHANGED))
		{
			setModelPitch ();
		}
		else if (command.equals  (MODEL_INTERPOLATION_CHANGED) )
		{
			setUIInterpolation();
		}
		else if (command.equals  (UI_INTERPOLATION_CHANGED))
		{
			setModelInterpolation();
		}
	}
	
	public void setUIActive()
	{
		UI.setEnabledComposite( model.isPitchActive() );
	}
	
	public void setModelActive()
	{
		// Copies the composite's enabled state into the model's pitch-active flag.
		model.setPitchActive( UI.isEnabledComposite());
	}
	
    public void setUITimbre ()
    {
        UI.setTimbre(model.getTimbreSelection());
    }
    
    public void setModelTimbre ()
    {
        model.setTimbreSelection( UI.getTimbre());
        // Reading the value back right after the write keeps the combo box on whatever timbre the
        // model stored.
        setUITimbre();
    }
	
	private void setUIDefaultNote( boolean sound )
	{
		UI.setDefaultNote( model.getPitchDefault(), sound );
	}
	
	private void setModelDefaultNote ()
	{
		model.setPitchDefault(UI.getDefaultNote());
		setUIDefaultNote(true);
	}
	
	private void setUIMinNote (boolean sound)
	{
		UI.setMinNote (model.getPitchMin(), sound);
	}
	
	private void setModelMinNote ()
	{
		model.setPitchMin (UI.getMinNote());
		setUIMinNote(true);
	}
	
	private void setUIMaxNote (boolean sound)
	{
		UI.setMaxNote (model.getPitchMax(), sound);
	}

	
	private void setModelMaxNote ()
	{
		model.setPitchMax (UI.getMaxNote());
		setUIMaxNote(true);
	}
	
	private void setUIPolarity()
	{
		UI.setPolarity(model.getPitchPolarity());
	}
	
	private void setModelPolarity()
	{
		model.setPitchPolarity(UI.isPolarityOn());
		setUIPolarity();
	}
	
	private void setUIPitch()
	{
		UI.setPitchExact(model.getPitchExactness());
	}
	
	private void setModelPitch()
	{
		model.setPitchExactness(UI.isPitchExact());
		setUIPitch();
	}
	
	private void setUIInterpolation()
	{
		UI.setInterpolationOn(model.getPitchInterpolation());
	}
	
	private void setModelInterpolation()
	{
		model.setPitchInterpolation(UI.isInterpolationOn());
		setUIInterpolation();
	}
	
	/**
	 * Refreshes the active state and all seven settings from the current model, each through its
	 * own setUI* method.
	 */
	private void updateUI () 
	{
		setUIActive ();
		setUIDefaultNote (false);
		setUIInterpolation ();
		setUIMaxNote (false);
		setUIMinNote (false);
		setUIPitch ();
		setUIPolarity ();
        setUITimbre();
	}
	
	public void setMappingsModel (ChannelMappings new_model) 
	{
		// The handler stays registered on the same composite; only the source of values changes.
		model = new_model;
		updateUI ();
	}
}
