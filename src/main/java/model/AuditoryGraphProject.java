package model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import userInterface.AbstractSandboxUI;

/**
 * A sonification project: its graphs and its name, author and copyright. Every change of one of
 * its graphs is passed on to the project's change listeners, with the project as the source.
 */
public class AuditoryGraphProject implements Serializable, Runnable {

	private static final long serialVersionUID = -3301950862557713102L;

	// The interface showing this project; it is not saved
	private transient AbstractSandboxUI UI;

	private Vector<AuditoryGraph> graphs = new Vector<AuditoryGraph>();

	private String projectName = "Untitled Project";
	private String author = "";
	private String copyright = "";

	/**
	 * Created on the first notification and reused for every later one, so its source is always
	 * this project. Being transient, it is null after reading and gets built again.
	 */
	protected transient ChangeEvent changeEvent = null;

	// Used to fire changes to any listening objects
	protected EventListenerList listenerList = new EventListenerList();

	public AuditoryGraphProject(AbstractSandboxUI ui) {
		UI = ui;
	}

	public AbstractSandboxUI getUI() {
		return UI;
	}

	/**
	 * A project read from a file has no interface until this is called, because the field is
	 * transient.
	 */
	public void setUI(AbstractSandboxUI ui) {
		UI = ui;
	}

	// -----------------------------------------------------------------------
	// Graphs

	/**
	 * Appends a graph; its changes are passed on to this project's change listeners from now on.
	 */
	public void addGraph(AuditoryGraph g) {
		graphs.add(g);
		installGraphListener(g);
	}

	/**
	 * Returns the graph at the given index, or null if there is none.
	 */
	public AuditoryGraph getGraphAt(int index) {
		AuditoryGraph g = null;
		if ((index >= 0) && (index < graphs.size())) {
			g = graphs.get(index);
		}
		return g;
	}

	public int getGraphCount() {
		return graphs.size();
	}

	/**
	 * Returns the values of the first graph as [channel][point].
	 */
	public Float[][] getArray() {
		// Needs at least one graph, since getGraphAt returns null when there is none.
		AuditoryGraph g = getGraphAt(0);
		Float[][] values = new Float[g.getChannelCount()][];
		for (int c = 0; c < values.length; c++) {
			AuditoryChannel channel = g.getChannelAt(c);
			values[c] = new Float[channel.getPointCount()];
			for (int p = 0; p < values[c].length; p++) {
				// The double value is narrowed to float, so precision beyond float is lost.
				values[c][p] = (float) channel.getPointAt(p).getFrequency();
			}
		}
		return values;
	}

	/**
	 * Returns true when there is no graph or the first graph has no rows.
	 */
	public boolean hasNoData() {
		// The short-circuit keeps get(0) from running on an empty list.
		return graphs.isEmpty() || graphs.get(0).getRowCount() == 0;
	}

	/**
	 * Returns a project with the same texts holding a copy of each graph. The copied graphs share
	 * this project's channels, whose listeners stay with this project's graphs.
	 */
	public AuditoryGraphProject copy() {
		// The copy starts with an empty listener list, so this project's listeners hear nothing
		// from it.
		AuditoryGraphProject p = new AuditoryGraphProject(UI);
		p.projectName = projectName;
		p.author = author;
		p.copyright = copyright;
		for (AuditoryGraph g : graphs) {
			// addGraph puts a listener on each copied graph, so those graphs report to the copy
			// and not to this project.
			p.addGraph(g.copy());
		}
		return p;
	}

	/**
	 * Tells the change listeners that a graph changed.
	 */
	public void graphChanged() {
		fireStateChanged();
	}

	// -----------------------------------------------------------------------
	// Project details

	public String getProjectName() {
		return projectName;
	}

	/**
	 * Sets the name, which is the chart title, and tells the change listeners.
	 */
	public void setProjectName(String name) {
		projectName = name;
		fireStateChanged();
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	/**
	 * The project has no background work.
	 */
	public void run() {
	}

	// -----------------------------------------------------------------------
	// Change listener mechanisms

	/**
	 * Registers a listener for changes in this project; all listeners are notified at once.
	 */
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
		// Every listener, the new one included, hears a change right away.
		fireStateChanged();
	}

	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * Clears the listener list of everything contained within it.
	 */
	public void clearListeners() {
		listenerList = new EventListenerList();
	}

	public ChangeListener[] getChangeListeners() {
		return listenerList.getListeners(ChangeListener.class);
	}

	/**
	 * Replaces the change listeners with the given ones, without notifying them.
	 */
	public void setChangeListeners(ChangeListener[] listeners) {
		// No event is fired, unlike addChangeListener.
		clearListeners();
		for (ChangeListener l : listeners) {
			listenerList.add(ChangeListener.class, l);
		}
	}

	/** Fire a change within the project **/
	protected void fireStateChanged() {
		Object[] listeners = listenerList.getListenerList();
		// Entries come in (class, listener) pairs. Walking backwards tells the most recently added
		// listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	// Passes the graph's changes on to this project's listeners. The listener is not
	// serializable, so it is installed again after reading.
	private void installGraphListener(AuditoryGraph g) {
		g.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				graphChanged();
			}
		});
	}

	// -----------------------------------------------------------------------
	// The following are used in object serialization

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// EventListenerList writes only listeners that are Serializable. The graph and channel
		// listeners are left out and must be put back here, for every graph.
		in.defaultReadObject();
		for (AuditoryGraph g : graphs) {
			installGraphListener(g);
			// The channel handlers that pass changes to this graph are not saved either.
			g.installListenersInChannels();
		}
	}
}
