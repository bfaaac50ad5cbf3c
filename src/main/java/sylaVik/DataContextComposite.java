/*
 * Builds the Swing panel for one data context: combo boxes for tone, statistic, data series and
 * MIDI instrument, then pitch, pan and volume sliders, laid out row by row in a grid. The
 * constructor fills the rows in a fixed order using the shared constraints, and each row loader
 * moves gridy down before adding, so a later loadButton call lands below the sliders. Every
 * control forwards its events through this composite, tagged with a DataContextHandler UI command,
 * so a handler can copy the value into the model. The handler pushes model values back through the
 * paired setters.
 */
package sylaVik;

import components.InstrumentActionListener;
import components.InteractorComposite;
import components.LabeledTuneSlider;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import model.ContextModel;

import utilities.MidiUtils;

public class DataContextComposite extends InteractorComposite
{	
	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = -7901338493583630485L;
	
	int width;
	
	/**
	 * Data selection comboboxes.
	 */
	JComboBox toneBox, statisticsBox, dataSelectionBox, instrumentBox;
	
	/**
	 * Define playback parameter sliders.
	 */
	LabeledTuneSlider panSlider, volumeSlider, pitchSlider;
	
	/**
	 * Instrument listener for determining whether or not new instruments need to be loaded.
	 */
	InstrumentActionListener instrumentListener = new InstrumentActionListener();
	
	/**
	 * ID for tracking component during add/remove operations.
	 */
	int id;
	
	public DataContextComposite(Dimension size)
	{
		// Example: a 200 by 200 size gives a width of 120.
		width = size.width-80;
		
		setLayout(new GridBagLayout());
		
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0.5;
		// Both start at -1, so each later gridy++ moves one row down from this starting point.
		constraints.gridx = -1;
		constraints.gridy = -1;
		
		loadPanel();
		
		// Starts enabled; DataContextHandler then overwrites this from the model's active flag
		// through setUIActive.
		setEnabledComposite(true);
	}	
	
	/**
	 * Loads the sub panels into the main panel.
	 */
	private void loadPanel()
	{
		loadDescription("Data Context On");
		loadDataSection();
		loadSliders();
		// Must run last, because it registers listeners on the boxes and sliders that the two
		// loaders above create; called earlier it would hit null fields.
		setListeners();
	}

	/**
	 * Loads the data input section of the panel.
	 */
	private void loadDataSection()
	{
		/* Load tones. */
		int selection_index = 0;
		String[] tones = ContextModel.TONE_OPTIONS;
		toneBox = new JComboBox();
		
		for (int i=0; i<tones.length; i++)
		{
			toneBox.addItem(tones[i]);
			
			// Makes "Constant tone" the default; if no option matches, index 0 stays selected.
			if (tones[i].equals("Constant tone"))
			{
				selection_index = i;
			}
		}
		toneBox.setSelectedIndex(selection_index);

		/* Load statistics. */
		selection_index = 0;
		String[] statistics = ContextModel.STATISTICS_OPTIONS;
		statisticsBox = new JComboBox();
		
		for (int i=0; i<statistics.length; i++)
		{
			statisticsBox.addItem(statistics[i]);
			
			// Same rule for statistics: "mean" is preferred, otherwise the first entry.
			if (statistics[i].equals("mean"))
			{
				selection_index = i;
			}
		}
		statisticsBox.setSelectedIndex(selection_index);
		
		/* Load data values. */
		selection_index = 0;
		// Initial choices only; setDataOptions replaces them with channel labels whenever the list
		// panel refreshes labels.
		String[] dataSelections = {"Data 1 (Time)", "Data 2 (Value)"};
		dataSelectionBox = new JComboBox();
		
		for (int i=0; i<dataSelections.length; i++)
		{
			dataSelectionBox.addItem(dataSelections[i]);
		}
		dataSelectionBox.setSelectedIndex(selection_index);
		
		/* Load MIDI instruments. */
		instrumentBox = new JComboBox();
		MidiUtils.installInstruments(instrumentBox, "program/sound banks/soundbank-min.gm");

		JLabel atLabel = new JLabel(" at ");
		JLabel ofLabel = new JLabel(" of ");
		JLabel instrumentLabel = new JLabel("Using Instrument: ");
		
		// Add tooltips.
		String tipText = "Define the context's parameters for playback.";
		
		toneBox.setToolTipText(tipText);
		atLabel.setToolTipText(tipText);
		ofLabel.setToolTipText(tipText);
		statisticsBox.setToolTipText(tipText);
		dataSelectionBox.setToolTipText(tipText);
		instrumentLabel.setToolTipText(tipText);
		instrumentBox.setToolTipText(tipText);
		
		// First row: tone in column 1, then the two labels and the statistic, and the data series
		// in column 5.
		constraints.gridwidth = 1;
		constraints.gridy++;
		constraints.gridx = 1;
		add(toneBox, constraints);
		constraints.gridx++;
		add(atLabel, constraints);
		constraints.gridx++;
		add(statisticsBox, constraints);
		constraints.gridx++;
		add(ofLabel, constraints);
		constraints.gridx++;
		add(dataSelectionBox, constraints);
		
		constraints.gridy++;
		constraints.gridx = 1;
		constraints.gridwidth = 4;
		add(instrumentLabel, constraints);
		constraints.gridwidth = 1;
		// Moves from column 1 to column 5, so the instrument box lines up under the data series
		// box while its label spans columns 1 to 4.
		constraints.gridx += 4;
		add(instrumentBox, constraints);
	}

	/**
	 * Loads the sliders for timbre settings.
	 */
	private void loadSliders()
	{
		/* Pitch. */
		Vector<String> pitchLabels = new Vector<String>();
		int pitch_range = 128;
		String pitchText = "Pitch: ";
		String[] noteNames = {"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"};
		int name_count = noteNames.length;
		for (int i=0; i<pitch_range; i++)
		{
			String pitchNoteNumber = Integer.toString(i);
			// Note names repeat every 12 steps, so i=61 gives "Pitch: 61 (Db)" because 61 % 12 =
			// 1.
			String pitchNoteName = noteNames[i%name_count];
			String currentLabel = pitchNoteNumber+" ("+pitchNoteName+")";
			pitchLabels.add(pitchText+currentLabel);
		}
		
		/* Pan. */
		Vector<String> panLabels = new Vector<String>();
		int pan_range = 181;
		String panText = "Pan: ";
		String panLeft = "\u00b0 left";
		String panRight = "\u00b0 right";
		String panCenter = "centered";
		for (int i=0; i<pan_range; i++)
		{
			// Index i maps to 90 - i degrees: i=0 gives "Pan: 90° left", i=90 gives "Pan:
			// centered", and i=180 gives "Pan: 90° right".
			int pan_degree = 90-i;
			String panDirection;
			String panNumber;
			
			/* Right --> Left */
			if (pan_degree < 0)
			{
				panDirection = panRight;
				panNumber = Integer.toString(-pan_degree);
			}
			else if (pan_degree > 0)
			{
				panDirection = panLeft;
				panNumber = Integer.toString(pan_degree);
			}
			else
			{
				panDirection = panCenter;
				panNumber = "";
			}
			
			String currentLabel = panText+panNumber+panDirection;
			panLabels.add(currentLabel);
		}
		
		/* Volume. */
		Vector<String> volumeLabels = new Vector<String>();
		// Labels run from 0% to 100%.
		int volume_range = 101;
		String volumeText = "Volume: ";
		String percent = "%";
		for (int i=0; i<volume_range; i++)
		{
			String volumeNumber = Integer.toString(i);
			String currentLabel = volumeNumber+percent;
			volumeLabels.add(volumeText+currentLabel);
		}
		
		pitchSlider = new LabeledTuneSlider(pitchLabels, 60, (short) 20);
		panSlider = new LabeledTuneSlider(panLabels, 90, (short) 30);
		volumeSlider = new LabeledTuneSlider(volumeLabels, 75, (short) 10);
		
		pitchSlider.setToolTipText("The pitch of the data, if not defined by playback.");
		panSlider.setToolTipText("The pan-position of playback.");
		volumeSlider.setToolTipText("The playback volume.");
		
		// The sliders span the same five columns as the data row above.
		constraints.gridwidth = 5;
		constraints.gridx = 1;
		constraints.gridy ++;
		add(pitchSlider, constraints);
		constraints.gridy ++;
		add(panSlider, constraints);
		constraints.gridy ++;
		add(volumeSlider, constraints);
	}
	
	/**
	 * Adds one more row below everything loaded so far, in column 1; ContextListPanel calls this
	 * once after construction, and each extra call adds another row.
	 */
	public void loadButton(JButton button)
	{
		constraints.gridy ++;
		constraints.gridx = 1;
		constraints.gridwidth = 1;
		this.add(button, constraints);
	}
	
	/**
	 * Rebuilds the data series list from labels such as "2 (name)" and shows them as "Data 2
	 * (name)". The old choice is kept only if the identical string comes back; otherwise the first
	 * option is selected, and an empty list leaves the box empty.
	 */
	public void setDataOptions(Vector<String> options)
	{
		/* Try to keep selection. */
		String name = (String) dataSelectionBox.getSelectedItem();
		dataSelectionBox.removeAllItems();
		boolean name_found = false;
		
		for (int i=0; i<options.size(); i++)
		{
			String option = "Data "+options.get(i);
			dataSelectionBox.addItem(option);
			
			// name is null when the box had no items before the rebuild.
			if (name != null && name.equals(option))
			{
				name_found = true;
			}
		}
		
		if (name_found)
		{
			dataSelectionBox.setSelectedItem(name);
		}
		/* If name could not be previously selected, set the selected index to something. */
		else if (options.size() > 0)
		{
			dataSelectionBox.setSelectedIndex(0); // use first JComboBox option.
		}
	}
	
	/**
	 * Sets the listeners for the panel.
	 */
	private void setListeners()
	{
		// Swing listeners for forwarding changes to the handler.
		dataSelectionBox.addActionListener(this);
		// Each control reports to this composite, and the command set below lets
		// DataContextHandler.actionPerformed route the event to the matching setModel method.
		statisticsBox.addActionListener(this);
		instrumentBox.addActionListener(this);
		toneBox.addActionListener(this);
		pitchSlider.addActionListener(this);
		panSlider.addActionListener(this);
		volumeSlider.addActionListener(this);
		
		// Check for loading new instruments.
		instrumentBox.addActionListener(instrumentListener);

		// Action commands for transmitting events to handler.
		dataSelectionBox.setActionCommand(DataContextHandler.UI_DATAVALUE_CHANGED);
		statisticsBox.setActionCommand(DataContextHandler.UI_STATISTICS_CHANGED);
		instrumentBox.setActionCommand(DataContextHandler.UI_INSTRUMENT_CHANGED);
		toneBox.setActionCommand(DataContextHandler.UI_TONE_CHANGED);
		pitchSlider.setActionCommand(DataContextHandler.UI_PITCH_CHANGED);
		panSlider.setActionCommand(DataContextHandler.UI_PAN_CHANGED);
		volumeSlider.setActionCommand(DataContextHandler.UI_VOLUME_CHANGED);
	}
	
	/**
	 * Updates the instrument selection to the name given.
	 * 
	 * @param selection - the instrument name.
	 */
	public void setInstrumentSelection(String selection)
	{
		Synthesizer synth = null;
		try {
			// If no synthesizer is available, the stack trace is printed and the selection is left
			// unchanged.
			synth = MidiSystem.getSynthesizer();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
		if (synth != null)
		{
			Instrument[] instruments = synth.getAvailableInstruments();
			
			for (int i=0; i<instruments.length; i++)
			{
				if (instruments[i].getName().equals(selection))
				{
					// Selects by position, so this relies on the combo box listing instruments in
					// the same order as the synthesizer's available instruments; with no name
					// match nothing changes.
					instrumentBox.setSelectedIndex(i);
					return;
				}
			}
		}
	}
	
	public String getInstrumentSelection()
	{
		// Returns null when no instrument is selected.
		return (String) instrumentBox.getSelectedItem();
	}
	
	public void setTone(String selection)
	{
		toneBox.setSelectedItem(selection);
	}
	
	public String getTone()
	{
		return (String) toneBox.getSelectedItem();
	}
	
	public void setStatistics(String selection)
	{
		statisticsBox.setSelectedItem(selection);
	}
	
	public String getStatistics()
	{
		return (String) statisticsBox.getSelectedItem();
	}
	
	public void setDataSelection(String selection)
	{
		dataSelectionBox.setSelectedItem(selection);
	}
	
	public String getDataSelection()
	{
		return (String) dataSelectionBox.getSelectedItem();
	}

	public int getID()
	{
		// ContextListPanel.removeContextID compares this value to find which composite its remove
		// button belongs to.
		return id;
	}

	public void setID(int newID)
	{
		id = newID;
	}
	
	public int getPan()
	{
		return panSlider.getValue();
	}
	
	public void setPan(int new_pan)
	{
		// Called by the handler to echo the model's pan after a change, so the slider shows
		// whatever value the model kept.
		this.panSlider.setValue(new_pan);
	}
	
	public int getPitch()
	{
		return pitchSlider.getValue();
	}
	
	public void setPitch(int new_pitch)
	{
		this.pitchSlider.setValue(new_pitch);
	}
	
	public int getVolume()
	{
		return volumeSlider.getValue();
	}
	
	public void setVolume(int new_volume)
	{
		this.volumeSlider.setValue(new_volume);
	}
}
