package model;

import java.io.Serializable;

/**
 * A context: a reference tone played beside the data. A time context sounds at a steady timing;
 * a data context sounds against a statistic of one channel.
 */
public class ContextModel implements Serializable {

	private static final long serialVersionUID = -6206006433431711658L;

	/**
	 * The constructor argument must match one of these exactly. Any other string makes both
	 * isTimeContext and isDataContext false.
	 */
	private static final String TIME_CONTEXT_TYPE = "time context type";
	private static final String DATA_CONTEXT_TYPE = "data context type";

	// The tones a data context can play
	public static final String[] TONE_OPTIONS = {"Constant tone", "Repeating tone", "Notification"};
	// The statistics a data context compares against (the names AuditoryChannel.statistic takes)
	public static final String[] STATISTICS_OPTIONS = {"mean", "median", "min", "max"};
	// How many data points a time context's note lasts
	public static final String[] TIMING_OPTIONS = {"1", "2", "4", "8"};
	/**
	 * The only time reference offered.
	 */
	public static final String[] REFERENCE_OPTIONS = {"data points"};

	private String type;
	private boolean active = true;
	private String instrument = "Piano";
	/**
	 * Same scales as the channel mappings: MIDI note 60 (middle C), pan 90 (centre of 0 to 180)
	 * and volume 75 percent.
	 */
	private int pitch = 60;
	private int pan = 90;
	private int volume = 75;
	private String tone = TONE_OPTIONS[0];
	private String statistics = STATISTICS_OPTIONS[0];
	/**
	 * Equal to TIMING_OPTIONS[0], so a time context's note lasts one data point.
	 */
	private String timing = "1";
	private String timeReference = REFERENCE_OPTIONS[0];
	/**
	 * The empty string means no channel is chosen.
	 */
	private String dataSelection = "";

	/**
	 * @param type "time context type" or "data context type"
	 */
	public ContextModel(String type) {
		// The type is stored without a check against the two type strings.
		this.type = type;
	}

	public void setTimeContext() {
		type = TIME_CONTEXT_TYPE;
	}

	public void setDataContext() {
		type = DATA_CONTEXT_TYPE;
	}

	public boolean isTimeContext() {
		return TIME_CONTEXT_TYPE.equals(type);
	}

	public boolean isDataContext() {
		return DATA_CONTEXT_TYPE.equals(type);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public int getPitch() {
		return pitch;
	}

	public void setPitch(int pitch) {
		this.pitch = pitch;
	}

	public int getPan() {
		return pan;
	}

	public void setPan(int pan) {
		this.pan = pan;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	/**
	 * Returns one of TONE_OPTIONS.
	 */
	public String getTone() {
		return tone;
	}

	public void setTone(String tone) {
		this.tone = tone;
	}

	/**
	 * Returns one of STATISTICS_OPTIONS.
	 */
	public String getStatistics() {
		return statistics;
	}

	public void setStatistics(String statistics) {
		this.statistics = statistics;
	}

	/**
	 * Returns one of TIMING_OPTIONS.
	 */
	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

	public String getTimeReference() {
		return timeReference;
	}

	public void setTimeReference(String reference) {
		timeReference = reference;
	}

	/**
	 * Returns the chosen channel as "Data N (name)", N counted from 1, or "" when none is chosen.
	 */
	public String getDataSelection() {
		return dataSelection;
	}

	public void setDataSelection(String selection) {
		dataSelection = selection;
	}
}
