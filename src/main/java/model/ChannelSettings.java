package model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Objects;

import javax.swing.event.EventListenerList;

/**
 * A channel's own settings: its name, its type (time or data), whether it plays, and the range of
 * its values that plays. Every change but the play range's is sent as an ActionEvent to the
 * registered listeners; the listener list is saved with the settings.
 */
public class ChannelSettings implements Serializable {

	private static final long serialVersionUID = 4914733040101963557L;

	public static final String[] TYPES = {"Time (x-axis)", "Data (y-axis)"};

	// Counts the channels made in this run, so each gets its own default name; the chart keys its
	// lines by name, and equal names would merge two lines.
	private static int channel_count = 0;

	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * Field initialisers do not run when a channel is read from a file, so reading does not
	 * advance the count.
	 */
	private String channelName = "Channel " + (++channel_count);
	private String channelType = TYPES[1];
	private boolean channel_active = true;
	private boolean view_settings = false;

	// The lowest and highest values of the channel's data, set by the channel
	private int min_play_range = 0;
	private int max_play_range = 0;

	// The playing values, as slider positions counted from min_play_range; the maximum is clamped
	// by the slider to its last position, so all values play until the user moves it.
	private int min_play_value = 0;
	/**
	 * Play range arithmetic on this value must use long, since adding the range start to
	 * Integer.MAX_VALUE would overflow an int.
	 */
	private int max_play_value = Integer.MAX_VALUE;

	/**
	 * Returns true when the channel holds the time (x-axis) values.
	 */
	public boolean isXAxis() {
		// Only the exact TYPES[0] text counts as time. Any other string, null included, reads as
		// data.
		return TYPES[0].equals(channelType);
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String name) {
		if (!Objects.equals(channelName, name)) {
			channelName = name;
			fireActionPerformed();
		}
	}

	/**
	 * Returns one of TYPES.
	 */
	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String type) {
		if (!Objects.equals(channelType, type)) {
			channelType = type;
			fireActionPerformed();
		}
	}

	public boolean isChannelActive() {
		return channel_active;
	}

	public void setChannelActive(boolean active) {
		if (channel_active != active) {
			channel_active = active;
			fireActionPerformed();
		}
	}

	/**
	 * Returns whether the channel's mappings are shown.
	 */
	public boolean getViewSettings() {
		return view_settings;
	}

	public void setViewSettings(boolean view) {
		if (view_settings != view) {
			view_settings = view;
			fireActionPerformed();
		}
	}

	public int getMinPlayRange() {
		return min_play_range;
	}

	/**
	 * Stores the lowest value of the channel's data. Fires nothing: the range follows the data, and
	 * the channel and graph already announce every data change.
	 */
	public void setMinPlayRange(int min) {
		min_play_range = min;
	}

	public int getMaxPlayRange() {
		return max_play_range;
	}

	/**
	 * Stores the highest value of the channel's data; fires nothing, as setMinPlayRange.
	 */
	public void setMaxPlayRange(int max) {
		max_play_range = max;
	}

	public int getMinPlayValue() {
		return min_play_value;
	}

	public void setMinPlayValue(int value) {
		// Only a real change fires, so a slider resending its current position sends nothing.
		if (min_play_value != value) {
			min_play_value = value;
			fireActionPerformed();
		}
	}

	public int getMaxPlayValue() {
		return max_play_value;
	}

	public void setMaxPlayValue(int value) {
		if (max_play_value != value) {
			max_play_value = value;
			fireActionPerformed();
		}
	}

	// -----------------------------------------------------------------------
	// Action listener mechanisms

	/**
	 * Registers a listener told of every change of these settings.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/** Hook to fire an action to all listening objects */
	protected void fireActionPerformed() {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "settings changed");
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}
}
