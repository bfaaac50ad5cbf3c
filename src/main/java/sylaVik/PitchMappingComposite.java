/*
 * Builds the pitch-mapping control panel: a timbre combo box, three note sliders that each label
 * all 128 MIDI note numbers, and three two-way radio groups for polarity, rounding and
 * interpolation. The constructor seeds the inherited GridBag constraints at row -1 and lets
 * loadPanel stack rows in a fixed order by incrementing gridy. Only after that does it wire
 * listeners, because setListeners dereferences the widgets the loaders create. Every widget
 * reports to this composite under a PitchMappingsHandler command string, and the typed getters and
 * setters are how that handler reads and writes widget state.
 */
package sylaVik;

import components.InstrumentActionListener;
import components.InteractorComposite;
import components.LabeledTuneSlider;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import utilities.MidiUtils;

public class PitchMappingComposite extends InteractorComposite 
{
	
	private static final long serialVersionUID = -4634961149881288416L;
	
	int width;                      // how wide we are
	
	JComboBox             timbreSelection;	// selector for which timbre we're using
	LabeledTuneSlider     defaultNote;		  // pitch to play when pitch changes are disabled
	LabeledTuneSlider     minNote;			    // minimum pitch to make sounds with!  
	LabeledTuneSlider     maxNote;			    // maximum pitch to make sounds with!
	
	/**
	 * Each group holds one pair of radio buttons, so selecting one deselects the other;
	 * loadPitchExtrasPanel preselects one button per group so no pair starts with both cleared.
	 */
	ButtonGroup polarityGroup;
	ButtonGroup pitchGroup;
	ButtonGroup interpolationGroup;
	JRadioButton polarityPositive;
	JRadioButton polarityNegative;
	JRadioButton pitchRound;
	JRadioButton pitchExact;
	JRadioButton interpolationOn;
	JRadioButton interpolationOff;
	
	/**
	 * One instance per composite, registered only on timbreSelection alongside this composite, so
	 * timbre changes reach it as well.
	 */
	InstrumentActionListener instrumentListener = new InstrumentActionListener ();
	
	public PitchMappingComposite(Dimension d)
	{
		super ();
		width = d.width;
		setLayout(new GridBagLayout ());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0.5;
		// Row and column start at -1 so that the first gridy++ in loadPitchTimbrePanel lands on
		// row 0; each loader sets gridx itself before adding.
		constraints.gridx = -1;
		constraints.gridy = -1;
		// loadPanel must run before setListeners, which would otherwise throw NullPointerException
		// on the still-null widget fields.
		loadPanel ();
		setListeners();
		setEnabledComposite (true);
	}
	
	/**
	 * The action commands are the UI_* constants of PitchMappingsHandler, which dispatches by
	 * string equality. Both buttons of a group share one command, so a
	 * receiver must read the selected state rather than rely on which button fired.
	 */
	private void setListeners()
	{
		// The timbre box gets two listeners: this composite, which carries the UI_TIMBRE_CHANGED
		// command, and instrumentListener.
		timbreSelection.addActionListener(this);
		timbreSelection.addActionListener(instrumentListener);
		defaultNote.addActionListener(this);
		minNote.addActionListener(this);
		maxNote.addActionListener(this);
		polarityPositive.addActionListener(this);
		polarityNegative.addActionListener(this);
		pitchRound.addActionListener(this);
		pitchExact.addActionListener(this);
		interpolationOn.addActionListener(this);
		interpolationOff.addActionListener(this);
		timbreSelection.setActionCommand(PitchMappingsHandler.UI_TIMBRE_CHANGED);
		defaultNote.setActionCommand(PitchMappingsHandler.UI_DEFAULT_NOTE_CHANGED);
		minNote.setActionCommand(PitchMappingsHandler.UI_MINIMUM_NOTE_CHANGED);
		maxNote.setActionCommand(PitchMappingsHandler.UI_MAXIMUM_NOTE_CHANGED);
		polarityPositive.setActionCommand(PitchMappingsHandler.UI_POLARITY_CHANGED);
		polarityNegative.setActionCommand(PitchMappingsHandler.UI_POLARITY_CHANGED);
		pitchRound.setActionCommand(PitchMappingsHandler.UI_PITCH_CHANGED);
		pitchExact.setActionCommand(PitchMappingsHandler.UI_PITCH_CHANGED);
		interpolationOn.setActionCommand(PitchMappingsHandler.UI_INTERPOLATION_CHANGED);
		interpolationOff.setActionCommand(PitchMappingsHandler.UI_INTERPOLATION_CHANGED);
	}

	private void loadPanel ()
	{
		loadDescription("Pitch");
		// The loaders share the inherited constraints object and each continues from the gridy the
		// previous one left, so their call order is the top-to-bottom row order: timbre on row 0,
		// notes on rows 1 to 3, extras on rows 4 to 6.
		loadPitchTimbrePanel ();
		loadPitchNotePanel ();
		loadPitchExtrasPanel ();
		
		// activate so, when ON/OFF button is pressed, one can always toggle it back
		addAlwaysOnComponent(defaultNote );
	}
	
	private void loadPitchTimbrePanel()
	{
        JLabel timbreLabel = new JLabel("Timbre:");
        timbreSelection = new JComboBox<String>();
        // The combo box's choices come from this MidiUtils call on the given sound bank path;
        // nothing else in this class adds items to it.
        MidiUtils.installInstruments(timbreSelection, "program/sound banks/soundbank-min.gm");
		
		String tipText = "Select the Instrument that will play this data.";
		timbreLabel.setToolTipText(tipText);
		timbreSelection.setToolTipText(tipText);
		// Row 0: the label sits in column 1 and the combo box spans columns 2 and 3, matching the
		// three-column width the note sliders use below.
		constraints.gridx = 1;
		constraints.gridwidth = 1;
		constraints.gridy++;
		add (timbreLabel, constraints);
		constraints.gridwidth = 2;
		constraints.gridx++;
		add (timbreSelection, constraints);
	}
	
	private void loadPitchNotePanel ()
	{
		String       prefix    = "Note #";
		int          index;
		int          midi_range;
		int          name_count;
		short        tone_type = 20;
		Vector<String>       default_notes;
		Vector<String>       min_notes;
		Vector<String>       max_notes;
		String[]     note_name = { 
				"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"
			}; 
		String       default_note_descript;
		String       min_note_descript;
		String       max_note_descript;
		String       current_name;
		String       note_name_descript;
		
		default_notes = new Vector<String>();
		min_notes     = new Vector<String>();
		max_notes     = new Vector<String>();
		midi_range    = 128;
		name_count    = note_name.length;
		default_note_descript = "Default: ";
		min_note_descript     = "Min: ";
		max_note_descript     = "Max: ";
		
		// Builds one label per MIDI note number 0 to 127, so list index equals note number. Names
		// cycle every 12 with no octave: index 69 gives 69 % 12 = 9, "A", producing "Default: Note
		// #69 (A)".
		for (index = 0; index < midi_range; index++)
		{
			String current_note;        // nth note (e.g. 25, 63, 76, etc ...)
			
			current_note      = Integer.toString(index);
			current_name      = note_name [ index % name_count ];
			note_name_descript = prefix + current_note + " (" + current_name + ")";
			default_notes.add(default_note_descript + note_name_descript);
			min_notes.add(min_note_descript + note_name_descript);
			max_notes.add(max_note_descript + note_name_descript);
		}   // for each midi index
		
		// The second arguments fall on labeled notes 69 (A), 60 (C) and 72 (C) of their lists;
		// tone_type is passed unchanged to all three sliders.
		defaultNote = new LabeledTuneSlider(default_notes, 69, tone_type);
		minNote     = new LabeledTuneSlider(min_notes, 60, tone_type);
		maxNote     = new LabeledTuneSlider (max_notes, 72, tone_type);
		
		defaultNote.setToolTipText("The pitch to play when pitch changes are disabled.");
		minNote.setToolTipText("The minimum pitch");
		maxNote.setToolTipText("The maximum pitch");
		
		// Each slider takes its own row, spanning columns 1 to 3.
		constraints.gridx = 1;
		constraints.gridwidth = 3;
		constraints.gridy++;
		add (defaultNote, constraints);
		constraints.gridy++;
		add (minNote, constraints);
		constraints.gridy++;
		add (maxNote, constraints);
	}
	
	private void loadPitchExtrasPanel()
	{
		polarityGroup = new ButtonGroup();
		pitchGroup = new ButtonGroup();
		interpolationGroup = new ButtonGroup();
		
		polarityPositive = new JRadioButton ("Positive"); 
		polarityNegative = new JRadioButton ("Negative");
		polarityGroup.add(polarityPositive);
		polarityGroup.add(polarityNegative);
		polarityPositive.setSelected(true);
		
		pitchRound = new JRadioButton ("Round"); 
		pitchExact = new JRadioButton ("Exact");
		pitchGroup.add(pitchRound);
		pitchGroup.add(pitchExact);
		pitchRound.setSelected(true);
		
		interpolationOn = new JRadioButton ("On"); 
		interpolationOff = new JRadioButton ("Off");
		interpolationGroup.add(interpolationOn);
		interpolationGroup.add(interpolationOff);
		interpolationOff.setSelected(true);
		
		JLabel polarityLabel = new JLabel("Polarity: ");
		JLabel pitchLabel = new JLabel("Pitch: ");
		JLabel interpolationLabel = new JLabel("Interpolation: ");
		
		String tipText = "Set polarity to positive (increasing value to increasing pitch) or negative (increasing value to decreasing pitch).";
		polarityLabel.setToolTipText(tipText);
		polarityPositive.setToolTipText(tipText);
		polarityNegative.setToolTipText(tipText);
		
		tipText = "Pitch precision can be rounded to the nearest note or made exact.";
		pitchLabel.setToolTipText(tipText);
		pitchRound.setToolTipText(tipText);
		pitchExact.setToolTipText(tipText);
		
		tipText = "Change the tone of the pitches between data points to indicate increasing or decreasing values.";
		interpolationLabel.setToolTipText(tipText);
		interpolationOn.setToolTipText(tipText);
		interpolationOff.setToolTipText(tipText);
		// gridwidth must drop back to 1 here because the note rows left it at 3. Each of the three
		// rows then puts its label in column 1 and its two buttons in columns 2 and 3.
		constraints.gridwidth = 1;
		constraints.gridx = 1;
		constraints.gridy++;
		add ( polarityLabel, constraints );
		constraints.gridx++;
		add ( polarityPositive, constraints );
		constraints.gridx++;
		add ( polarityNegative, constraints );
		constraints.gridx = 1;
		constraints.gridy++;
		add ( pitchLabel, constraints );
		constraints.gridx++;
		add ( pitchRound, constraints );
		constraints.gridx++;
		add ( pitchExact, constraints );
		constraints.gridx = 1;
		constraints.gridy++;
		add ( interpolationLabel, constraints );
		constraints.gridx++;
		add ( interpolationOn, constraints );
		constraints.gridx++;
		add ( interpolationOff, constraints );
	}
	
	public String getTimbre()
	{
		// Returns null when nothing is selected; otherwise it returns the selected item cast to
		// String.
		return (String) timbreSelection.getSelectedItem();
	}
	
	public void setTimbre (String timbre)
	{
		// For a non-editable JComboBox, a timbre that is not in the list leaves the selection
		// unchanged.
		timbreSelection.setSelectedItem(timbre);
	}
	
	public int getDefaultNote() 
	{
		return defaultNote.getValue();
	}

	public void setDefaultNote(int note, boolean sound) 
	{
		// The sound flag is forwarded to the slider untouched.
		defaultNote.setValue(note, sound);
	}

	public int getMinNote() 
	{
		return minNote.getValue();
	}

	public void setMinNote(int note, boolean sound) 
	{
		minNote.setValue(note, sound);
	}

	public int getMaxNote() 
	{
		return maxNote.getValue();
	}

	public void setMaxNote(int note, boolean sound) 
	{
		maxNote.setValue(note, sound);
	}

	public boolean isPolarityOn()
	{
		// True means the Positive button is selected; because the pair is grouped, false means
		// Negative.
		return polarityPositive.isSelected();
	}
	
	public void setPolarity (boolean positive_on)
	{
		// Selecting one button of a group clears the other. A programmatic setSelected fires no
		// ActionEvent, so these setters do not send UI_* commands back out.
		if (positive_on)
			polarityPositive.setSelected(true);
		else
			polarityNegative.setSelected(true);
	}
	
	public boolean isPitchExact()
	{
		// False means Round is selected.
		return pitchExact.isSelected();
	}
	
	public void setPitchExact (boolean exact_on)
	{
		if (exact_on)
			pitchExact.setSelected(true);
		else
			pitchRound.setSelected(true);
	}
	
	public boolean isInterpolationOn()
	{
		return interpolationOn.isSelected();
	}
	
	public void setInterpolationOn (boolean is_on)
	{
		if (is_on)
			interpolationOn.setSelected(true);
		else
			interpolationOff.setSelected(true);
	}
	
}
