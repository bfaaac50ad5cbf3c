/*
 * Builds the Swing panel for the time context: a click-timing row, an instrument chooser, and
 * pitch, pan and volume sliders, laid out in a GridBagLayout. The constructor fills the rows top
 * to bottom through the loaders, then wires every control to this composite with a command string
 * from TimeContextHandler. The handler listens on the composite, dispatches on those strings, and
 * pushes model values back through the public setters. The getters report the combo boxes'
 * selected strings and the sliders' integer indices.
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

public class TimeContextComposite extends InteractorComposite {
	private static final long serialVersionUID = 8368420694121784035L;
	
//Variables
	
//	Constraints
	int width;
	
//	Click Track Components
	JComboBox timingBox;
	/**
	 * Both click-track boxes are filled from ContextModel's option arrays in array order, so a box
	 * index equals the array index; setTimingSelection and setReferenceSelection rely on this.
	 */
	JComboBox referenceBox;
	
//	Instrument Components
	JComboBox instrumentBox;
	/**
	 * Added to instrumentBox in setListeners next to this composite, so an instrument change
	 * reaches both listeners.
	 */
	InstrumentActionListener instrumentListener = new InstrumentActionListener();
	
//	Sliders
	LabeledTuneSlider panSlider;
	LabeledTuneSlider volumeSlider;
	LabeledTuneSlider pitchSlider;
	
//	ID
	int id;
	
//Constructor
	public TimeContextComposite(Dimension d) {
		super();
		width = (int) d.getWidth();
		width -= 80;
		
		setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = .5;
		
		// Each loader increments gridy before it adds a row, so rows advance from this starting
		// value.
		constraints.gridx = -1;
		constraints.gridy = -1;
		
		// The panel is built before enabling, so setEnabledComposite acts on components that
		// already exist.
		loadPanel();
		
		setEnabledComposite(true);
	}
	
	/**
	 * The order is the row order on screen. setListeners must come last because it dereferences
	 * every control field, and those fields stay null until their loader has run.
	 */
	private void loadPanel() {
		loadDescription("Time Context On");
		
		loadClickTrack();
		loadInstrumentList();
		loadSliders();
		
		setListeners();
	}
	
	private void loadClickTrack() {
		// Shared by both selection loops; it stays 0 unless a matching option is found.
		int selection_index = 0;
		
	//	Create Label
		JLabel clickLabel = new JLabel("Click sound every ");
		
		
	//	Create Timing Box
		String [] timings = ContextModel.TIMING_OPTIONS;
		
		timingBox = new JComboBox();
		
		for (int i = 0; i < timings.length; ++i) {
			timingBox.addItem(timings[i]);
			
			// Defaults the timing box to the option "1" when TIMING_OPTIONS contains it, otherwise
			// to the first option.
			if(timings[i].equals("1"))
				selection_index = i;
		}
		
		timingBox.setSelectedIndex(selection_index);
		
	//	Create Reference Track
		String[] references = ContextModel.REFERENCE_OPTIONS;
		
		referenceBox = new JComboBox();
		
		for (int i = 0; i < references.length; ++i){
			referenceBox.addItem(references[i]);
			
			// Defaults the reference box to the "data points" option.
			if (references[i].equals("data points"))
				selection_index = i;
		}
		
		referenceBox.setSelectedIndex(selection_index);
		
	//	Set Tool Tips
		String tipText = "Define how often the tones occur.";
		clickLabel.setToolTipText(tipText);
		timingBox.setToolTipText(tipText);
		referenceBox.setToolTipText(tipText);
		
	//	Add Click Track to Panel
		constraints.gridwidth = 1;
		// Label, timing box and reference box share one row in columns 1, 2 and 3, each one cell
		// wide.
		constraints.gridy++;
		
		constraints.gridx = 1;
		add(clickLabel, constraints);
		
		constraints.gridx++;
		add(timingBox, constraints);
		
		constraints.gridx++;
		add(referenceBox, constraints);
	}
	
	private void loadInstrumentList() {
	//	Create Label
		JLabel instrumentLabel = new JLabel("Using Instrument: ");
		
	//	Read Available Instruments
		Synthesizer synth = null;
		instrumentBox = new JComboBox();
		
		// If no synthesizer can be obtained, the stack trace is printed, synth stays null, and the
		// box gets no synthesizer names before installInstruments runs.
		try {
			synth = MidiSystem.getSynthesizer();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
		
		if (synth != null) {
			// Names are added in the synthesizer's instrument order; setInstrumentSelection
			// depends on that order when it maps a name to a box index.
			Instrument[] instruments = synth.getAvailableInstruments();
			
			for (int i = 0; i < instruments.length; ++i) {
				instrumentBox.addItem(instruments[i].getName());
			}
		}
		
		// Runs after the synthesizer names are added and receives the same box.
		MidiUtils.installInstruments(instrumentBox, "program/sound banks/soundbank-min.gm");
		
	//	Set Tool Tips
		String toolTipText = "Select the instrument to play";
		instrumentLabel.setToolTipText(toolTipText);
		instrumentBox.setToolTipText(toolTipText);
		
	//	Add to Composite
		constraints.gridwidth = 1;
		constraints.gridy++;
		
		constraints.gridx = 1;
		add(instrumentLabel, constraints);
		
		// The instrument box spans columns 2–3, under the timing and reference boxes.
		constraints.gridwidth = 2;
		constraints.gridx++;
		add(instrumentBox, constraints);
	}
	
	private void loadSliders() {
	//	Pitch
		Vector<String> pitchLabels = new Vector<String>();
		// The loop builds one label per index 0–127, so the slider value is the note number.
		int pitch_range = 128;
		String pitchText = "Pitch: ";
		String[] noteNames = {"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"};
		int name_count = noteNames.length;
		
		for (int i = 0; i < pitch_range; ++i) {
			String pitchNoteNumber = Integer.toString(i);
			// The note name cycles every 12 indices. For example, 61 % 12 = 1 gives "Pitch: 61
			// (Db)", and 60 gives "Pitch: 60 (C)".
			String pitchNoteName = noteNames[i%name_count];
			
			String currentLabel = pitchNoteNumber + " (" + pitchNoteName + ")";
			
			pitchLabels.add(pitchText + currentLabel);
		}
		
	/*	Pan
		Index 0: 90 degrees left
		Index 90: centered
		Index 180: 90 degrees right */
		
		Vector<String> panLabels = new Vector<String>();
		int pan_range = 181;
		String panText = "Pan: ";
		String panLeft = "° left";
		String panRight = "° right";
		String panCenter = "centered";
		
		for (int i = 0; i < pan_range; ++i) {
			// Index i maps to 90 − i. For example, i=0 gives "Pan: 90° left", i=90 gives "Pan:
			// centered" with an empty number, and i=180 gives −90, shown as "Pan: 90° right".
			int pan_degree = 90-i;
			
			String panDirection, panNumber;
			
			if (pan_degree < 0){
				panDirection = panRight;
				panNumber = Integer.toString(-pan_degree);
			} else if (pan_degree > 0) {
				panDirection = panLeft;
				panNumber = Integer.toString(pan_degree);
			} else {
				panDirection = panCenter;
				panNumber = "";
			}
			
			String currentLabel = panText + panNumber + panDirection;
			panLabels.add(currentLabel);
		}
		
	//	Volume
		Vector<String> volumeLabels = new Vector<String>();
		// 101 labels cover 0% through 100%, so the slider value is the percentage itself.
		int volume_range = 101;
		String volumeText = "Volume: ";
		String percent = "%";
		
		for (int i = 0; i < volume_range; ++i) {
			String volumeNumber = Integer.toString(i);
			String currentLabel = volumeNumber + percent;
			
			volumeLabels.add(volumeText + currentLabel);
		}
		
	//	Create Sliders
		pitchSlider = new LabeledTuneSlider(pitchLabels, 60, (short) 20);
		panSlider = new LabeledTuneSlider(panLabels, 90, (short) 30);
		volumeSlider = new LabeledTuneSlider(volumeLabels, 75, (short) 10);
		
	//	Set Tool Tips
		pitchSlider.setToolTipText("The context's pitch.");
		panSlider.setToolTipText("The context's pan.");
		volumeSlider.setToolTipText("The context's volume.");
		
	//	Add Sliders to Composite
		constraints.gridwidth = 3;
		constraints.gridx = 1;
		constraints.gridy++;
		add(pitchSlider, constraints);
		
		constraints.gridy++;
		add(panSlider, constraints);
		
		constraints.gridy++;
		add(volumeSlider, constraints);
	}
	
//Setters and Getters
	private void setListeners() {
		// The listeners are attached only after every control has received its initial selection,
		// so those initial selections reach no listener.
		timingBox.addActionListener(this);
		referenceBox.addActionListener(this);
		instrumentBox.addActionListener(this);
		pitchSlider.addActionListener(this);
		panSlider.addActionListener(this);
		volumeSlider.addActionListener(this);
		
		instrumentBox.addActionListener(instrumentListener);
		
		// TimeContextHandler.actionPerformed dispatches on these command strings.
		timingBox.setActionCommand(TimeContextHandler.UI_TIMING_CHANGED);
		referenceBox.setActionCommand(TimeContextHandler.UI_REFERENCE_CHANGED);
		instrumentBox.setActionCommand(TimeContextHandler.UI_INSTRUMENT_CHANGED);
		pitchSlider.setActionCommand(TimeContextHandler.UI_PITCH_CHANGED);
		panSlider.setActionCommand(TimeContextHandler.UI_PAN_CHANGED);
		volumeSlider.setActionCommand(TimeContextHandler.UI_VOLUME_CHANGED);
	}
	
	/**
	 * Appends the button on a new row in column 1, one cell wide, below everything added so far.
	 */
	public void loadButton(JButton button) {
		constraints.gridy++;
		constraints.gridx = 1;
		constraints.gridwidth = 1;
		
		add(button, constraints);
	}
	
	public void setTimingSelection(String selection) {
		String[] timings = ContextModel.TIMING_OPTIONS;
		
		// A selection that is not in TIMING_OPTIONS leaves the current selection unchanged.
		for (int i = 0; i < timings.length; ++i) {
			if (timings[i].equals(selection)) {
				timingBox.setSelectedIndex(i);
				break;
			}
		}
	}
	
	public String getTimingSelection() {
		return (String) timingBox.getSelectedItem();
	}
	
	public void setReferenceSelection(String selection) {
		String[] references = ContextModel.REFERENCE_OPTIONS;
		
		for (int i = 0; i < references.length; ++i) {
			if (references[i].equals(selection)) {
				referenceBox.setSelectedIndex(i);
				break;
			}
		}
	}
	
	public String getReferenceSelection() {
		return (String) referenceBox.getSelectedItem();
	}
	
	public void setInstrumentSelection(String selection) {
		Synthesizer synth = null;
		
		try {
			// A new synthesizer lookup is made on every call. If it fails, the selection is left
			// unchanged.
			synth = MidiSystem.getSynthesizer();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
		
		if (synth != null) {
			Instrument[] instruments = synth.getAvailableInstruments();
			
			for (int i = 0; i < instruments.length; ++i) {
				if (instruments[i].getName().equals(selection)) {
					// Assumes the box's leading entries match the synthesizer's instrument list
					// index for index, as loadInstrumentList adds them. A name that is not found
					// changes nothing.
					instrumentBox.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	public String getInstrumentSelection() {
		// Returns null when the box has no selected item.
		return (String) instrumentBox.getSelectedItem();
	}
	
	public int getID() {
		return id;
	}
	
	public void setID(int newID) {
		id = newID;
	}
	
	public int getPan() {
		// Returns the slider index 0–180, where 90 is centred; the degree is 90 minus the index.
		return panSlider.getValue();
	}
	
	public void setPan(int new_pan) {
		panSlider.setValue(new_pan);
	}
	
	public int getPitch() {
		return pitchSlider.getValue();
	}
	
	public void setPitch(int new_pitch) {
		pitchSlider.setValue(new_pitch);
	}
	
	public int getVolume() {
		return volumeSlider.getValue();
	}
	
	public void setVolume(int new_volume) {
		volumeSlider.setValue(new_volume);
	}
}
