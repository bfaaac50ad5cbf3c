package model;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Objects;

import javax.swing.event.EventListenerList;

import utilities.RenderUtilities;

/**
 * How a channel's values are turned into sound and drawn: pitch, volume, pan, time and graph
 * line settings. The defaults are the starting positions of the panels that edit them. A change of
 * the graph line settings is sent as an ActionEvent to the registered listeners; the listener list
 * is saved with the mappings.
 */
public class ChannelMappings implements Serializable {

	private static final long serialVersionUID = -2418871766347592519L;

	// Line colour names, as the graph mappings panel lists them, and their colours ("Auto" keeps
	// the renderer's own colour)
	private static final String[] COLOR_NAMES = {"Auto", "Red", "Blue", "Green", "Yellow", "Orange", "Black"};
	/**
	 * Parallel to COLOR_NAMES: the colour at index i belongs to the name at index i, so both
	 * arrays must keep the same order and length.
	 */
	private static final Color[] COLORS = {null, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.ORANGE, Color.BLACK};

	/**
	 * Saved with the mappings. EventListenerList writes only the registered listeners that are
	 * Serializable.
	 */
	protected EventListenerList listenerList = new EventListenerList();

	// Graph line
	private boolean graph_active = true;
	/**
	 * Starts as "Auto", which getGraphLineColor(true) turns into null.
	 */
	private String graphLineColor = COLOR_NAMES[0];
	private String graphStrokeType = RenderUtilities.FORMAT_TYPES_STRING[0];
	/**
	 * No setter in this class changes it from 1.
	 */
	private int graph_line_thickness = 1;

	// Pitch, as MIDI note numbers
	private boolean pitch_active = true;
	/**
	 * MIDI note numbers: 60 is middle C, 72 is one octave (12 semitones) above it, and 69 is the A
	 * above middle C.
	 */
	private int pitch_min = 60;
	private int pitch_max = 72;
	private int pitch_default = 69;
	private boolean pitch_polarity = true;
	private boolean pitch_exactness = false;
	private boolean pitch_interpolation = false;
	private String timbreSelection = "Piano";

	// Volume, in percent
	private boolean volume_active = false;
	private int volume_default = 50;
	private int volume_min = 25;
	private int volume_max = 100;
	private boolean volume_polarity = true;

	// Pan, in degrees from 0 (left) to 180 (right)
	private boolean pan_active = false;
	/**
	 * 90 is the centre of the 0 to 180 pan range.
	 */
	private int pan_default = 90;
	private int pan_min = 0;
	private int pan_max = 180;
	private boolean pan_polarity = true;

	// Time, in seconds
	private boolean time_active = true;
	private int time_start = 0;
	private int time_end = 10;

	// -----------------------------------------------------------------------
	// Graph line

	public boolean isGraphActive() {
		return graph_active;
	}

	public void setGraphActive(boolean active) {
		// Only a real change fires, so setting the current value again sends nothing.
		if (graph_active != active) {
			graph_active = active;
			fireActionPerformed();
		}
	}

	/**
	 * Returns the name of the line colour.
	 */
	public String getGraphLineColor() {
		return graphLineColor;
	}

	/**
	 * Returns the line colour as a Color, or null for "Auto" or an unknown name.
	 */
	public Color getGraphLineColor(boolean asColor) {
		// Names are matched exactly and with case, so "red" or null gives null just like "Auto".
		for (int i = 0; i < COLOR_NAMES.length; i++) {
			if (COLOR_NAMES[i].equals(graphLineColor)) {
				return COLORS[i];
			}
		}
		return null;
	}

	public void setGraphLineColor(String color) {
		// Objects.equals allows a null colour name. Setting null after a name counts as a change
		// and fires.
		if (!Objects.equals(graphLineColor, color)) {
			graphLineColor = color;
			fireActionPerformed();
		}
	}

	/**
	 * Returns the name of the line stroke, one of RenderUtilities.FORMAT_TYPES_STRING.
	 */
	public String getGraphStrokeType() {
		return graphStrokeType;
	}

	/**
	 * Returns the index of the line stroke in RenderUtilities.FORMAT_TYPES_STRING, or -1 for an
	 * unknown name.
	 */
	public short getGraphStrokeType(boolean asIndex) {
		// A null or unknown stroke name matches nothing and gives -1.
		for (short i = 0; i < RenderUtilities.FORMAT_TYPES_STRING.length; i++) {
			if (RenderUtilities.FORMAT_TYPES_STRING[i].equals(graphStrokeType)) {
				return i;
			}
		}
		return -1;
	}

	public void setGraphStrokeType(String stroke) {
		if (!Objects.equals(graphStrokeType, stroke)) {
			graphStrokeType = stroke;
			fireActionPerformed();
		}
	}

	public int getGraphLineThickness() {
		return graph_line_thickness;
	}

	// -----------------------------------------------------------------------
	// Pitch

	public boolean isPitchActive() {
		return pitch_active;
	}

	public void setPitchActive(boolean active) {
		// The pitch, volume, pan and time setters fire nothing. Only the graph line settings reach
		// the action listeners.
		pitch_active = active;
	}

	public int getPitchMin() {
		return pitch_min;
	}

	public void setPitchMin(int pitch) {
		// No setter here checks that the minimum stays at or below the maximum.
		pitch_min = pitch;
	}

	public int getPitchMax() {
		return pitch_max;
	}

	public void setPitchMax(int pitch) {
		pitch_max = pitch;
	}

	public int getPitchDefault() {
		return pitch_default;
	}

	public void setPitchDefault(int pitch) {
		pitch_default = pitch;
	}

	/**
	 * True when a rising value raises the pitch.
	 */
	public boolean getPitchPolarity() {
		return pitch_polarity;
	}

	public void setPitchPolarity(boolean polarity) {
		pitch_polarity = polarity;
	}

	/**
	 * True when notes are bent to the exact pitch instead of rounded.
	 */
	public boolean getPitchExactness() {
		return pitch_exactness;
	}

	public void setPitchExactness(boolean exact) {
		pitch_exactness = exact;
	}

	public boolean getPitchInterpolation() {
		return pitch_interpolation;
	}

	public void setPitchInterpolation(boolean interpolation) {
		pitch_interpolation = interpolation;
	}

	public String getTimbreSelection() {
		return timbreSelection;
	}

	public void setTimbreSelection(String timbre) {
		timbreSelection = timbre;
	}

	// -----------------------------------------------------------------------
	// Volume

	public boolean isVolumeActive() {
		return volume_active;
	}

	public void setVolumeActive(boolean active) {
		volume_active = active;
	}

	public int getVolumeDefault() {
		return volume_default;
	}

	public void setVolumeDefault(int volume) {
		volume_default = volume;
	}

	public int getVolumeMin() {
		return volume_min;
	}

	public void setVolumeMin(int volume) {
		volume_min = volume;
	}

	public int getVolumeMax() {
		return volume_max;
	}

	public void setVolumeMax(int volume) {
		volume_max = volume;
	}

	public boolean getVolumePolarity() {
		return volume_polarity;
	}

	public void setVolumePolarity(boolean polarity) {
		volume_polarity = polarity;
	}

	// -----------------------------------------------------------------------
	// Pan

	public boolean isPanActive() {
		return pan_active;
	}

	public void setPanActive(boolean active) {
		pan_active = active;
	}

	public int getPanDefault() {
		return pan_default;
	}

	public void setPanDefault(int pan) {
		pan_default = pan;
	}

	public int getPanMin() {
		return pan_min;
	}

	public void setPanMin(int pan) {
		pan_min = pan;
	}

	public int getPanMax() {
		return pan_max;
	}

	public void setPanMax(int pan) {
		pan_max = pan;
	}

	public boolean getPanPolarity() {
		return pan_polarity;
	}

	public void setPanPolarity(boolean polarity) {
		pan_polarity = polarity;
	}

	// -----------------------------------------------------------------------
	// Time

	public boolean isTimeActive() {
		return time_active;
	}

	public void setTimeActive(boolean active) {
		time_active = active;
	}

	public int getTimeStart() {
		return time_start;
	}

	public void setTimeStart(int start) {
		time_start = start;
	}

	public int getTimeEnd() {
		return time_end;
	}

	public void setTimeEnd(int end) {
		time_end = end;
	}

	// -----------------------------------------------------------------------
	// Action listener mechanisms

	/**
	 * Registers a listener told of every change of the graph line settings.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/** Hook to fire an action to all listening objects */
	protected void fireActionPerformed() {
		Object[] listeners = listenerList.getListenerList();
		// A new event is made for each change, always with the command "mappings changed".
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "mappings changed");
		// Listeners are called from the last added to the first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}
}
