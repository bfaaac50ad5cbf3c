package model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;

/**
 * 
 * A SpreadSheet Table represents a set of
 * points contained with channels and layers.
 * 
 * As a table model it is included in every major
 * way as to provide a complete representation of 
 * the table in the JTable.
 * 
 * There is no sorting and no selection, only changes
 * to the model AT A CELL LEVEL.  There is no complex
 * mechanism as would be expected of a model in an  
 * editable JTable.  
 * 		NOTE: There is a minor exception to the above, which 
 * 		is the ability to remove a row.
 *
 */
public class AuditoryGraph extends AbstractTableModel implements Serializable {

	private static final long serialVersionUID = -8950658067150467623L;
	
	String background;
	protected transient ChangeEvent changeEvent = null;
	
	// Used to fire changes to any listening objects	
	protected EventListenerList listenerList = new EventListenerList();

	// This is used to create an event when a channel changes (other than when a point changes)
	protected transient ActionEvent actionEvent = null;
	
	// Used to fire changes to any listening objects	
	protected EventListenerList channelActionListenerList = new EventListenerList();

	/**
	 * Each channel is a table column, and each of its points is a row.
	 */
	private Vector<AuditoryChannel> channels = new Vector<AuditoryChannel>();
	private Vector<ContextModel> contexts = new Vector<ContextModel>();

	// -----------------------------------------------------------------------
	// Methods to add/remove channels and contexts.


	/**
	 * Append a channel to the graph.
	 * 
	 * Automatically triggers the firing of a ChangeEvent.
	 * 
	 * @param c 
	 * @return The index of the channel just added
	 */
	public int addChannel( AuditoryChannel c ) {
		// After appending, listeners are reinstalled in every channel, which clears any other
		// listeners those channels had.
		channels.add( c );
		fireStateChanged();

		// make sure that any changes inside the channel also 
		// cause firing of state changes in the list.
		installListenersInChannels();

		// Return the index of the vector of what was added
		return channels.size() - 1;
	}

	/**
	 * Add a channel at the given location of the supplied 
	 * index.  Automatically triggers the firing of
	 * a ChangeEvent.
	 * @param c
	 * @param index
	 * @return The index of the last channel
	 */
	public int addChannelAt( AuditoryChannel c, int index ) {
		// Clamped like AuditoryChannel.addPointAt: a negative index inserts first, and a too-large
		// index appends.
		if ( index < 0 ) {
			index = 0;
		}
		else if ( index > channels.size() ) {
			index = channels.size();
		}

		// Make the addition to the vector at the specified location.
		channels.add( index, c );
		fireStateChanged();

		// make sure that any changes inside the channel also 
		// cause firing of state changes in the list.
		installListenersInChannels();

		// Return the index of the last channel
		return channels.size() - 1;
	}
	

	/**
	 * removes a channel at a specified location within the graph
	 * 
	 * @param index
	 *        the index of the AuditoryChannel to be removed
	 * @return
	 *        the index of the new "last" AuditoryChannel
	 */
	public int removeChannelAt( int index ) {
		// Remove the channel at the given index, keeping at least one.
		if ( (index >= 0) && (index < channels.size()) 
				&& (channels.size()>1) ) {
			// The last remaining channel is never removed; with one channel this call does
			// nothing.
			channels.remove( index );
			fireStateChanged();
			installListenersInChannels();
		}
		return channels.size() - 1;
	}

	/**
	 * Returns the channel at the specified index.
	 * @return The channel at the requested location
	 */
	public AuditoryChannel getChannelAt( int index ) {
		AuditoryChannel c = null;
		if ( (index >= 0) && (index < channels.size()) ) {
			c = channels.get( index );
		}
		return c;
	}
	/**
	 * Returns the number of channels currently 
	 * 		conveyed by the graph
	 * @return the number of channels represented by
	 * 			the graph
	 */
	public int getChannelCount() {
		return channels.size();
	}

	/**
	 * Adds a new context to the graph to be used for interpreting the table
	 * 
	 * @param model
	 *        the ContextModel being added
	 */
	public void addContext( ContextModel model ) {
		contexts.add( model );
	}

	/**
	 * Adds a new context to the graph based on the given type; a time context goes in after the
	 * graph's time contexts and ahead of its data contexts, the Context tab's order.
	 * 
	 * @param modelType
	 *        the type of context being added
	 */
	public ContextModel addContext( String modelType ) {
		ContextModel model = new ContextModel( modelType );
		int index = model.isTimeContext() ? 0 : contexts.size();
		while ( index < contexts.size() && contexts.get( index ).isTimeContext() ) {
			index++;
		}
		contexts.add( index, model );
		return model;
	}

	/**
	 * removes the context at a specified location within the graph
	 * 
	 * @param index
	 *        the index of the ContextsModel to be removed
	 * @return
	 *        the index of the new "last" ContextModel
	 */
	public int removeContextAt( int index ) {
		// Remove the context at the given index.
		if ( (index >= 0) && (index < contexts.size()) 
				&& (contexts.size() >= 1) ) {
			// Removing a context fires no event.
			contexts.remove( index );
		}
		return contexts.size() - 1;
	}

	/**
	 * Returns the ContextModel at the specified index.
	 * @return The ContextModel at the requested location
	 */
	public ContextModel getContextAt( int index ) {
		ContextModel model = null;
		if ( (index >= 0) && (index < contexts.size()) ) {
			model = contexts.get( index );
		}
		return model;
	}

	/**
	 * Returns the number of ContextModels currently 
	 * 		conveyed by the graph
	 * @return the number of ContextModels represented by
	 * 			the graph
	 */
	public int getContextCount() {
		return contexts.size();
	}

	// -----------------------------------------------------------------------
	// Implementations of the TableModel Interface Methods
	
	/**
	 * Returns the number of columns in the table, which is the same as 
	 * the number of channels presented in the graph
	 */
	public int getColumnCount() {
		return getChannelCount();
	}
	
	/**
	 * Returns the number of rows in the table based on the 
	 * number of data points in the table's first column.  
	 */
	public int getRowCount() {
		// Only channel 0 sets the row count; other channels are expected to have the same number
		// of points.
		int row_count = 0;
		if ( getChannelCount() > 0) {
			AuditoryChannel c = getChannelAt( 0 );
			row_count = c.getPointCount();
		}
		return row_count;
	}

	/** 
	 * Returns the object at a specified row and column of the 
	 * data table. A row indicates the point and a column
	 * indicates the channel position.
	 * 
	 * For this table, all cell values are Double objects
	 */
	public Object getValueAt( int point_index, int channel_index ) {
		Object o = null;
		if ( getChannelCount() >= channel_index ) {
			AuditoryChannel c = getChannelAt( channel_index );
			if ( c.getPointCount() >= point_index ) {
				o = c.getPointAt( point_index ).getFrequency();
			}
		}
		return o;
	}

	/** 
	 * Sets the value at a specified row and column of the 
	 * data table. A row indicates the point and a column
	 * indicates the channel position.
	 * 
	 * for this table, all cell values are String objects
	 */
	public void setValueAt( Object value, int point_index, int channel_index ) {
		// Create a new SoundPoint, initialized with the correct values
		//		make a new point to go in there.
		double new_frequency = Double.parseDouble( (String) value );
		// value must be a String holding a number; otherwise the parse above throws before any
		// cell changes.
		SoundPoint sp = new SoundPoint( new_frequency );

		if ( getChannelCount() >= channel_index ) {
			AuditoryChannel c = getChannelAt( channel_index );
			if ( c.getPointCount() >= point_index) {
				c.setPointAt( sp, point_index );
			}
		}
		// Both events fire even when setPointAt rejected the index.
		fireTableCellUpdated( point_index, channel_index );
		fireStateChanged();
	}
	
	@Override
	public String getColumnName( int index ) {
		String columnName = null;
		if ( (index >= 0) && (index < channels.size()) ) {
			// The column header is the channel name from its settings model.
			columnName = channels.get( index ).getSettingsModel().getChannelName();
		}
		return columnName ;
	}

	/**
	 * Returns true to demonstrate that all cells in this table are editable.
	 */
	public boolean isCellEditable(int row, int col) { return true; }
	
	// -----------------------------------------------------------------------
	// Additional Table Modifying Methods 

	/**
	 * Append a channel filled with default points, one for each row.
	 * 
	 * Automatically triggers the firing of a ChangeEvent.
	 */
	public void addDefaultChannel() {
		AuditoryChannel c = new AuditoryChannel();

		double default_frequency = 0;
		// This single SoundPoint instance fills every row of the new channel.
		SoundPoint sp = new SoundPoint(default_frequency);

		// The row count is read before the channel is added; with no channels it is 0, so the new
		// channel is empty.
		for ( int i = 0; i < getRowCount(); i++ ) {
			c.addPoint( sp );
		}

		addChannel( c );
		// addChannel has already fired once, so listeners are notified twice.
		fireStateChanged();
	}

	/**
	 * Add a default point to the graph which will become part of 
	 * a channel that is shared amongst the point. 
	 * The point is appended at the bottom of the graph.
	 * 
	 * Will trigger a ChangeEvent.
	 */
	public void addDefaultRow() {
		// The same point instance goes into every channel of the new row.
		SoundPoint sp = SoundPoint.generateDefaultPoint();
		
		for ( int i = 0; i < getColumnCount(); i++ ) {
			AuditoryChannel c = getChannelAt( i );
			c.addPoint( sp );
		}
		fireStateChanged();
	}

	/**
	 * Removes the row at the given index from every channel.
	 * 
	 * Will trigger a ChangeEvent if the index is valid.
	 * @param index
	 */
	public void removeRowAt( int index ) {
		// Remove the points at the given index.
		if ( (channels.size() > 0) && (index >= 0) 
				&& (index < getChannelAt( 0 ).getPointCount()) ) {
			// removePointAt fires nothing, so this loop raises a single change event at the end.
			for ( int i = 0; i < getColumnCount(); i++ ) {
				AuditoryChannel c = getChannelAt( i );
				c.removePointAt( index );
			}
			fireStateChanged();
		}
	}

	/**
	 * Creates a new AuditoryGraph holding the same channels and 
	 * contexts as this one.  
	 * 
	 * The listeners of this graph are not copied.
	 * 
	 * @return
	 * 		a copy of the AuditoryGraph.
	 */
	public AuditoryGraph copy() {
		// Channels and contexts are shared, not duplicated. Because addChannel clears and
		// reinstalls channel listeners, this graph installs its own again afterward, so the shared
		// channels keep reporting to this graph rather than to the copy.
		AuditoryGraph g = new AuditoryGraph();

		// Copy the channel (note that we don't include listeners:
		for ( int i = 0; i < getChannelCount(); i++ ) {
			g.addChannel( getChannelAt( i ) );
		}

		// Copy the context
		for ( int i = 0; i < getContextCount(); i++ ) {
			g.addContext( getContextAt( i ) );
		}
		installListenersInChannels();

		return g;
	}

	/**
	 * Should be unique in the table, this method returns the
	 * x-axis with the unique designation as being the xAxis channel.
	 * 
	 * @return
	 * 		the selected channel marked as the x-axis.
	 * 		If no such channel exists, returns null.
	 */
	public AuditoryChannel getXAxisChannel() {
		AuditoryChannel c = null;
		AuditoryChannel xAxisChannel = null;
		// The first channel marked as x-axis wins; any later ones are ignored.
		for ( int i = 0; i < channels.size(); i++ ) {
			c = channels.get( i );
			if ( c.isXAxis() ) {
				xAxisChannel = c;
				break;
			}
		}
		return xAxisChannel;
	}

	// -----------------------------------------------------------------------
	// Action Change Interface Methods

	/**
	 * Register a listener for channel actions. 
	 * 
	 * @param l
	 */
	public void addChannelActionListener( ActionListener l ) {
		channelActionListenerList.add( ActionListener.class, l );
	}

	/**
	 * Remove a listener for channel actions. 
	 * 
	 * @param l
	 */
	public void removeChannelActionListener( ActionListener l ) {
		channelActionListenerList.remove( ActionListener.class, l );
	}

	/**
	 * Clears the channel action listener list. 
	 */
	public void clearChannelActionListeners() {
		channelActionListenerList = new EventListenerList();
	} 

	/** Hook to fire channel actions to all listening objects */
	protected void fireChannelActionPerformed() {
		Object[] listeners = channelActionListenerList.getListenerList();
		for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
			if ( listeners[i] == ActionListener.class ) {
				if ( actionEvent == null ) {
				    // One event with id 0 and a null command is created lazily and reused. It is
				    // transient, so it is null after deserialization.
				    actionEvent = new ActionEvent( this, 0, null );
				}
				((ActionListener)listeners[i + 1]).actionPerformed( actionEvent );
			}
		}
	}

	// -----------------------------------------------------------------------
	// Change Interface Methods

	/**
	 * Register a listener for changes in this graph.
	 * 
	 * @param l
	 *        The interested listener
	 */
	public void addChangeListener( ChangeListener l ) {
		listenerList.add( ChangeListener.class, l );
		// Adding a listener notifies all change listeners immediately.
		fireStateChanged();
	}

	/**
	 * Remove a listener for changes in this graph.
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
		listenerList = new EventListenerList();
	}

    /** Fire a change within the graph **/
	protected void fireStateChanged() {
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
			if ( listeners[i] == ChangeListener.class ) {
				if ( changeEvent == null ) {
					changeEvent = new ChangeEvent( this );
				}
				((ChangeListener) listeners[i + 1]).stateChanged( changeEvent );
			}
		}
	}

	/**
	 * Notifies both change and channel action listeners that a 
	 * channel has changed.
	 */
	public void channelChanged() {
		// Change listeners hear of the change before channel action listeners.
		fireStateChanged();
		fireChannelActionPerformed();
	}

	/**
	 * ChannelChangedHandlers are installed in the channels each time a 
	 * channel is added or removed.  Any previous listeners of the 
	 * channels are cleared first.
	 */
	public void installListenersInChannels() {
		// A single handler is shared by all channels. Clearing first keeps a channel from holding
		// several handlers after repeated calls.
		ChannelChangedHandler ccHandler = new ChannelChangedHandler( this );
		for ( int i = 0; i < getChannelCount(); i++ ) {
			getChannelAt(i).clearListeners();
			getChannelAt(i).addChangeListener( ccHandler );
		}
	}

	// -----------------------------------------------------------------------
	// The following are used in object serialization

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
		// The transient events are null after reading and are recreated on the next fire.
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException{
		out.defaultWriteObject();
	}

}
