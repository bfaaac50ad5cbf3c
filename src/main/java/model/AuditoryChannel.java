package model;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * 
 * <P>An <CODE>AuditoryChannel</CODE> is a source of sound frequency 
 * information from a single source of data.  This can then be given 
 * as the frequency source determining output from a sound waveform.</P>
 * 
**/


public class AuditoryChannel implements Serializable {

	private static final long serialVersionUID = 6738306667100903303L;

	// The current state of the channel
    protected transient ChangeEvent changeEvent = null;
	
	// Used to fire changes to any listening objects
	protected EventListenerList listenerList = new EventListenerList();

	// Vector containing all points of data conveyed to it
	private Vector<SoundPoint> soundPoints;

	//		A map capable of turning values in the data source into 
	//	frequency and pitch values.
	ChannelMappings mappingModel = new ChannelMappings();
	
	//		Settings specific for this channel
	ChannelSettings settingsModel = new ChannelSettings();
	/**
	 * Registered as an action listener on settingsModel and mappingModel in the constructor.
	 */
	ChannelSettingsHandler settingsHandler;

	// Variables pointing to extreme values found within the 
	//	set of watched points of data within this channel. 
	SoundPoint pointMin = new SoundPoint( Double.MAX_VALUE );
	SoundPoint pointMax = new SoundPoint( Double.MIN_VALUE );

	// The lowest frequency that can be produced from this channel 
	// given the currently stored minimum and maximum values.
	double lowest_frequency = 0;
	
    /**
     * Nullary Constructor instantiates the vector which is used 
     * to set the Channels.  
     */
	public AuditoryChannel() {
		// The handler needs this channel, so it is created after the point vector exists.
		soundPoints = new Vector<SoundPoint>();
		settingsHandler = new ChannelSettingsHandler(this);
		settingsModel.addActionListener(settingsHandler);
		mappingModel.addActionListener(settingsHandler);
	}

	/**
	 * Adds Point points to the ChannelPoints structure.
	 * 
	 * @param sp 
	 * 		The point that is added to the AuditoryChannel
	 * @returns
	 * 		The index of the point just added.
	 */
	public int addPoint ( SoundPoint sp ) {
		// Listeners are notified before min and max are recomputed.
		soundPoints.add( sp );
		fireStateChanged();
		setMinAndMax();
		return soundPoints.size() - 1;
	}
	
	/**
	 * add a point to the vector at a specific index
	 * 		(move all sub-indexed data over by one)
	 * 
	 * @param point
	 * @param index
	 * @return the index of the last point
	 */
	public int addPointAt( SoundPoint point, int index ) {
		// Out-of-range indexes are clamped: -3 inserts at 0, and any index past the end appends.
		// The return value is the last index, not the insertion index.
		if ( index < 0 ) {
			index = 0;
		}
		else if ( index > soundPoints.size() ) {
			index = soundPoints.size();
		}

		soundPoints.add( index, point );
		fireStateChanged();
		setMinAndMax();
		return soundPoints.size()-1;
	}
	
	/**
	 * remove a point located at a specific index and move
	 * data over accordingly
	 * 
	 * @param index
	 * @return the index of the last point
	 */
	public int removePointAt( int index ) {
		// Remove the point at the given index.
		if ( (index >= 0) && (index < soundPoints.size()) ) {
			// Unlike add and set, removal fires no state change; AuditoryGraph.removeRowAt fires
			// one itself after removing from every channel. An out-of-range index is ignored.
			soundPoints.remove( index );
			setMinAndMax();
		}
		return soundPoints.size()-1;
	}

	/**
	 * Returns the point at the given index.
	 * 
	 * @param index 
	 * @return The point at the requested location
	 */
	public SoundPoint getPointAt( int index ) {
		// Returns null for an out-of-range index.
		SoundPoint sp = null;
		if ( (index >= 0) && (index < soundPoints.size()) ) {
			sp = soundPoints.get( index );
		}
		return sp;
	}
	
	/**
	 * Returns the number of sound points currently 
	 * 		conveyed by the channel
	 * @return the number of sound points represented by
	 * 			the channel
	 */
	public int getPointCount() {
		return soundPoints.size();
	}
	
	/**
	 * Set the SoundPoint  at the specified point index to the given value.
	 * 
	 * @param sp
	 * 		The SoundPoint to set into the given location
	 * @param point_location
	 * 		the index of the point to be replaced.
	 * @return
	 * 		true if the attempt is allowed;
	 * 		false otherwise;
	 */
	public boolean setPointAt(SoundPoint sp, int point_location) {
		boolean status = false;

		if ( (point_location >= 0) && (point_location < soundPoints.size()) ) {
			soundPoints.set( point_location, sp );
			fireStateChanged();
			setMinAndMax();
			status = true;
		}

		return status;
	}

	/**
	 * Generates a string which describes the channel
	 * by the number of points conveyed to it thus far.
	 */
	public String toString() {
		String s = "";
		s += "Channel.toString(): ";
		s += "point count: " + getPointCount();
		return s;
	}

	/**
	 * Returns whether the channel is designated as the X-Axis channel
	 * in its settings model.
	 * 
	 * @return
	 * 		true if the channel is the x-axis model
	 * 		false otherwise
	 */
	public boolean isXAxis() {
		return settingsModel.isXAxis();
	}

	/**
	 * Gets the channel's ChannelMappings.
	 * 
	 * @return the ChannelMappings belonging to this channel
	 */
	public ChannelMappings getMappingModel() {
		return mappingModel;
	}

	/**
	 * Sets the channel's ChannelMappings.
	 * 
	 * @param mappingModel the mappingModel to set
	 */
	public void setMappingModel( ChannelMappings mappingModel ) {
		this.mappingModel = mappingModel;
		mappingModel.addActionListener(settingsHandler);
	}

	/**
	 * Gets the channel's SettingsModel object.
	 * 
	 * @return the ChannelSettings belonging to this channel
	 */
	public ChannelSettings getSettingsModel() {
		return settingsModel;
	}
	
	/**
	 * Sets the channel's Settings Object.
	 * 
	 * @param settingsModel the ChannelSettings to set into this channel
	 */
	public void setSettingsModel( ChannelSettings settingsModel ) {
		this.settingsModel = settingsModel;
		settingsModel.addActionListener(settingsHandler);
	}

	/**
	 * Sets the minimum and maximum y values for all points in 
	 * the system.  This is to be called every time a point is 
	 * edited. Also sets the settings min and maximum range.
	 */
	private void setMinAndMax() {
		// Rescans every point on each edit. With no points, min stays Double.MAX_VALUE and max
		// stays -Double.MAX_VALUE.
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		double frequency;

		for ( int i = 0; i < soundPoints.size(); i++ ) {
		    
			frequency = soundPoints.get( i ).getFrequency();
			
			max = java.lang.Math.max( max, frequency );
			min = java.lang.Math.min( min, frequency );
		}

		pointMin.setFrequency(min);
		pointMax.setFrequency(max);
		setChannelSettingsMinAndMax();
	}
	
	private void setChannelSettingsMinAndMax() {
	    // The minimum is rounded down, so -1.5 becomes -2 and the lowest point stays in range; the
	    // maximum's int cast truncates toward zero, so 440.9 becomes 440. An empty channel's
	    // Double.MAX_VALUE minimum becomes Integer.MAX_VALUE, and its -Double.MAX_VALUE maximum
	    // becomes Integer.MIN_VALUE.
	    settingsModel.setMinPlayRange((int)Math.floor(pointMin.getFrequency()));
	    settingsModel.setMaxPlayRange((int)pointMax.getFrequency());
	}

	/**
	 * Returns the mean of all the y values within this auditory
	 * channel.
	 * 
	 * @return the mean value of all frequencies from SoundPoints
	 */
	private double mean() {
		double total = 0;
		double mean;
		int point_count = soundPoints.size();
		
		for ( int i = 0; i < point_count; i++ ) {
			total += soundPoints.get( i ).getFrequency();
		}
		
		// With no points this is 0.0/0, which is NaN.
		mean = total / point_count;

		return mean;
	}

    /**
     * Returns the median of all the y values within this auditory
     * channel or -1 if there are no points.
     * 
     * @return the median value of all frequencies from SoundPoints
     */
    private double median() {
    	
    	// The -1 for an empty channel cannot be told apart from a real median of -1.
    	if (soundPoints.size() == 0) {
    		return -1;
    	}
    	
        // Sorting a separate vector leaves the channel's point order untouched. It sorts by
        // SoundPoint's natural ordering.
        Vector<SoundPoint> pointsCopy = new Vector<SoundPoint>();
        
        // Make a copy of each point.
        for ( int i = 0; i < soundPoints.size(); i++ ) {
            pointsCopy.add(soundPoints.get(i));
        }
        Collections.sort( pointsCopy );
        
        int size = pointsCopy.size();
        double median = 0;
        double halfway = pointsCopy.get(size/2).getFrequency();
        
        // With four points the median averages indexes 1 and 2; with five it is index 2.
        if ( size % 2 == 0 ) {
            double second = (pointsCopy.get((size/2)-1)).getFrequency();
            median = (halfway+second)/2;
        }
        else {
            median = halfway;
        }
        
        return median;
    }
    
    /**
     * Returns the minimum of all the y values within this auditory
     * channel.
     * 
     * @return the minimum frequency value from all points
     */
    private double min() {
        // Returns Double.MAX_VALUE when there are no points.
        double min = Double.MAX_VALUE;
        
        for ( int i = 0; i < soundPoints.size(); i++ ) {
            min = java.lang.Math.min( min, (soundPoints.get( i )).getFrequency());
        }
        
        return min;
    }
    
    /**
     * Returns the maximum of all the y values within this auditory
     * channel.
     * 
     * @return the maximum frequency value from all points
     */
    private double max() {
        // Returns -Double.MAX_VALUE when there are no points.
        double max = -Double.MAX_VALUE;
        
        for ( int i = 0; i < soundPoints.size(); i++ ) {
            max = java.lang.Math.max( max, (soundPoints.get( i )).getFrequency());
        }
        
        return max;
    }
    
    /**
	 * Returns the mean, median, min or max of all the y values
	 * based on the String passed into the method
	 * 
	 * @param statisticType a string to identify what statistic is needed
	 *        either "mean", "median", "min", or "max"
	 * 
	 * @return the desired statistic
	 */
    public double statistic( String statisticType ) {
        // Names must match exactly and are case-sensitive. Any other name returns
        // Double.MIN_VALUE, and null throws NullPointerException.
        if ( statisticType.equals( "mean" ) ) {
            return mean();
        }
        if ( statisticType.equals( "median" ) ) {
            return median();
        }
        if ( statisticType.equals( "min" ) ) {
            return min();
        }
        if ( statisticType.equals( "max" ) ) {
            return max();
        }
        
        return Double.MIN_VALUE;
    }

	// -----------------------------------------------------------------------
	// The following are the mechanisms for firing stateChanges 
	//		(and subsequently, ChangeEvents)
	//	when the state of the channel is altered upon update.

	/**
	 * Respond to events by interested listeners tied to this channel.
	 * 
	 * @param l
	 *        The interested listener
	 */
	public void addChangeListener( ChangeListener l ) {
		listenerList.add( ChangeListener.class, l );
		// Adding a listener notifies all listeners immediately.
		fireStateChanged();
	}

	/**
	 * Respond to events by interested listeners tied to this channel.
	 * 
	 * @param l
	 *        The interested listener
	 */
	public void removeChangeListener( ChangeListener l ) {
		listenerList.remove( ChangeListener.class, l );
	}

	/**
	 * Clears the listener list of everything contained within it. 
	 */
	public void clearListeners() {
		// AuditoryGraph.installListenersInChannels calls this before adding its own handler, so
		// any other listener on the channel is dropped.
		listenerList = new EventListenerList();
	}

    // This method is called every time a model is changed.
    // It may change within the model or from within an external source.
	/** Hook to fire state changes to all listening objects */
	protected void fireStateChanged() {
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
			if ( listeners[i] == ChangeListener.class ) {
				// One event is created lazily and reused for every notification. It is transient,
				// so it is null after deserialization until the next fire.
				if ( changeEvent == null ) {
					changeEvent = new ChangeEvent( this );
				}
				( (ChangeListener) listeners[i + 1] ).stateChanged( changeEvent );
			}
		}
	}

	/**
	 * Turns a settings action into a change event for this channel's listeners.
	 */
	public void settingsAction(ActionEvent e) {
	    fireStateChanged();
	}

	// -----------------------------------------------------------------------
	// The following are used in object serialization

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
		// Default serialization restores the fields. EventListenerList writes only listeners that
		// are themselves serializable.
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException{
		out.defaultWriteObject();
	}
}
