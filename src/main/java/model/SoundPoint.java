package model;

import java.io.Serializable;

/**
 * A single data value of a channel. Points are ordered by their frequency value.
 */
public class SoundPoint implements Serializable, Comparable<SoundPoint> {

	private static final long serialVersionUID = 2279413805719357153L;

	// The data value carried by this point
	private double frequency;

	/**
	 * Creates a point of value 0.
	 */
	public SoundPoint() {
		this(0);
	}

	/**
	 * Creates a point of the given value.
	 */
	public SoundPoint(double frequency) {
		this.frequency = frequency;
	}

	/**
	 * Returns a point of the default value 0, as used for new rows.
	 */
	public static SoundPoint generateDefaultPoint() {
		return new SoundPoint(0);
	}

	public double getFrequency() {
		return frequency;
	}

	public void setFrequency(double frequency) {
		this.frequency = frequency;
	}

	/**
	 * Orders points by value, lowest first.
	 */
	public int compareTo(SoundPoint other) {
		// Double.compare gives a total order: -0.0 sorts before 0.0 and NaN after every number, so
		// sorting stays consistent.
		return Double.compare(frequency, other.frequency);
	}
}
