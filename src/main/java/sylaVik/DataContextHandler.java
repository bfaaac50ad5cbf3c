package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import components.InteractorComposite;

import model.ContextModel;

/**
 * Handler for defining the interactions with the data context model and its GUI representation.
 */
public class DataContextHandler implements ActionListener
{
	/**
	 * Action commands for transmitting changes to the UI from the model.
	 */
	public static final String MODEL_ACTIVATION_CHANGED = "model activation change";
	public static final String MODEL_PITCH_CHANGED = "model pitch changed";
	public static final String MODEL_PAN_CHANGED = "model pan changed";
	public static final String MODEL_VOLUME_CHANGED = "model volume changed";
	public static final String MODEL_INSTRUMENT_CHANGED = "model instrument changed";
	public static final String MODEL_TONE_CHANGED = "model tone changed";
	public static final String MODEL_STATISTICS_CHANGED = "model statistics changed";
	public static final String MODEL_DATAVALUE_CHANGED = "model data value changed";
	
	/**
	 * Action commands for transmitting changes to the Model from the UI.
	 */
	public static final String UI_PITCH_CHANGED = "UI pitch changed";
	public static final String UI_PAN_CHANGED = "UI pan changed";
	public static final String UI_VOLUME_CHANGED = "UI volume changed";
	public static final String UI_INSTRUMENT_CHANGED = "UI instrument changed";
	public static final String UI_TONE_CHANGED = "UI tone changed";
	public static final String UI_STATISTICS_CHANGED = "UI statistics changed";
	public static final String UI_DATAVALUE_CHANGED = "UI data value changed";
	
	/**
	 * Context model and the UI representation of the context model.
	 */
	private ContextModel model;
	private DataContextComposite UI = null;
	
	/**
	 * Constructor.  Defines starting values for both model and UI.
	 */
	public DataContextHandler(ContextModel contextModel, DataContextComposite composite)
	{
		/* Set starting values. */
		contextModel.setDataContext();
		model = contextModel;
		UI = composite;
		
		/* Set information and listener for UI composite. */
		UI.addActionListener(this);
		setUIAll();
	}
	
	/**
	 * Determines which action command has been fired, and alters the appropriate model and UI values.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		
		/* Make all necessary UI and model alterations based on the fired command. */
		if (command.equals(InteractorComposite.ACTIVE_COMMAND))
		{
			setModelActive();
		}
		
		/* Model command indicates UI change needs to occur. */
		else if (command.equals(DataContextHandler.MODEL_ACTIVATION_CHANGED))
		{
			setUIActive();
		}
		else if(command.equals(DataContextHandler.MODEL_INSTRUMENT_CHANGED))
		{
			setUIInstrument();
		}
		else if(command.equals(DataContextHandler.MODEL_PAN_CHANGED))
		{
			setUIPan();
		}
		else if (command.equals(DataContextHandler.MODEL_PITCH_CHANGED))
		{
			setUIPitch();
		}
		else if (command.equals(DataContextHandler.MODEL_TONE_CHANGED))
		{
			setUITone();
		}
		else if (command.equals(DataContextHandler.MODEL_STATISTICS_CHANGED))
		{
			setUIStatistics();
		}
		else if (command.equals(DataContextHandler.MODEL_DATAVALUE_CHANGED))
		{
			setUIDataValue();
		}
		else if (command.equals(DataContextHandler.MODEL_VOLUME_CHANGED))
		{
			setUIVolume();
		}
		
		/* UI command indicates model change needs to occur. */
		else if (command.equals(DataContextHandler.UI_INSTRUMENT_CHANGED))
		{
			setModelInstrument();
		}
		else if (command.equals(DataContextHandler.UI_PAN_CHANGED))
		{
			setModelPan();
		}
		else if (command.equals(DataContextHandler.UI_PITCH_CHANGED))
		{
			setModelPitch();
		}
		else if (command.equals(DataContextHandler.UI_TONE_CHANGED))
		{
			setModelTone();
		}
		else if (command.equals(DataContextHandler.UI_STATISTICS_CHANGED))
		{
			setModelStatistics();
		}
		else if (command.equals(DataContextHandler.UI_DATAVALUE_CHANGED))
		{
			setModelDataValue();
		}
		else if (command.equals(DataContextHandler.UI_VOLUME_CHANGED))
		{
			setModelVolume();
		}
	}
	
	/**
	 * Enable UI if enabled in model.
	 */
	private void setUIActive()
	{
		UI.setEnabledComposite(model.isActive());
	}
	
	/**
	 * Enable model if enabled in UI.
	 */
	private void setModelActive()
	{
		model.setActive(UI.isEnabledComposite());
	}

	/**
	 * Set UI choice to model instrument.
	 */
	private void setUIInstrument()
	{
		UI.setInstrumentSelection(model.getInstrument());
	}
	
	/**
	 * Set model instrument to UI choice.
	 */
	private void setModelInstrument()
	{
		model.setInstrument(UI.getInstrumentSelection());
		// Reading the model back into the UI shows the value the model actually stored, and that
		// may differ from the UI choice. Each setModel method below does the same.
		setUIInstrument();
	}
	
	/**
	 * Set UI pan angle to model pan angle.
	 */
	private void setUIPan()
	{
		UI.setPan(model.getPan());
	}
	
	/**
	 * Set model pan angle to UI pan angle.
	 */
	private void setModelPan()
	{
		model.setPan(UI.getPan());
		setUIPan();
	}
	
	/**
	 * Set UI pitch to model pitch.
	 */
	private void setUIPitch()
	{
		UI.setPitch(model.getPitch());
	}
	
	/**
	 * Set model pitch to UI pitch.
	 */
	private void setModelPitch()
	{
		model.setPitch(UI.getPitch());
		setUIPitch();
	}
	
	/**
	 * Set UI tone option to model tone option.
	 */
	private void setUITone()
	{
		UI.setTone(model.getTone());
	}
	
	/**
	 * Set model tone option to UI tone option.
	 */
	private void setModelTone()
	{
		model.setTone(UI.getTone());
		setUITone();
	}
	
	/**
	 * Set UI statistics option to model statistics option.
	 */
	private void setUIStatistics()
	{
		UI.setStatistics(model.getStatistics());
	}
	
	/**
	 * Set model statistics option to UI statistics option.
	 */
	private void setModelStatistics()
	{
		model.setStatistics(UI.getStatistics());
		setUIStatistics();
	}
	
	/**
	 * Set UI data value option to model data value option.
	 */
	private void setUIDataValue()
	{
		UI.setDataSelection(model.getDataSelection());
	}
	
	/**
	 * Set model data value option to UI data value option.
	 */
	private void setModelDataValue()
	{
		model.setDataSelection(UI.getDataSelection());
		setUIDataValue();
	}
	
	/**
	 * Set UI volume to model volume.
	 */
	private void setUIVolume()
	{
		UI.setVolume(model.getVolume());
	}
	
	/**
	 * Set model volume to UI volume.
	 */
	private void setModelVolume()
	{
		model.setVolume(UI.getVolume());
		setUIVolume();
	}
	
	/**
	 * Set all UI elements to model values.
	 */
	private void setUIAll()
	{
		// This covers each UI field, with the model as the source of truth.
		setUIActive();
		setUIDataValue();
		setUIInstrument();
		setUIPan();
		setUIPitch();
		setUIStatistics();
		setUITone();
		setUIVolume();
	}
}
