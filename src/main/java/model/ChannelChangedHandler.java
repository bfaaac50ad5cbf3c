package model;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes each change of a channel on to its graph. It is not serializable, so a saved channel
 * does not carry the live graph and its listeners into the file.
 */
public class ChannelChangedHandler implements ChangeListener {

	AuditoryGraph graph;

	public ChannelChangedHandler(AuditoryGraph graph) {
		this.graph = graph;
	}

	/**
	 * Tells the graph that one of its channels changed.
	 */
	public void stateChanged(ChangeEvent e) {
		// The event itself is not passed on, and the graph is told only that some channel changed.
		graph.channelChanged();
	}
}
