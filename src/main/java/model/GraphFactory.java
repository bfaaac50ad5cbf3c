package model;

/**
 * Builds the graphs of new projects: a time channel and a value channel.
 */
public class GraphFactory {

	public enum GraphTypes { AccelerationGraph, SimpleGraph, NewGraph }

	/**
	 * Builds a graph of the given type: NewGraph is one row of zeros, SimpleGraph has values 0 to
	 * 9 over times 0 to 9, and AccelerationGraph has values t*t over times t from 0 to 9.
	 */
	public static AuditoryGraph createGraph(GraphTypes type) {
		AuditoryChannel time = new AuditoryChannel();
		AuditoryChannel value = new AuditoryChannel();
		// These settings changes fire before the channels join a graph, so no graph hears them.
		time.getSettingsModel().setChannelName("Time");
		time.getSettingsModel().setChannelType(ChannelSettings.TYPES[0]);
		value.getSettingsModel().setChannelName("Value");

		// NewGraph still gets one row, so the first graph has a row and hasNoData is false.
		int row_count = (type == GraphTypes.NewGraph) ? 1 : 10;
		for (int t = 0; t < row_count; t++) {
			time.addPoint(new SoundPoint(t));
			// The AccelerationGraph values run 0, 1, 4 and so on up to 81 at t = 9.
			value.addPoint(new SoundPoint((type == GraphTypes.AccelerationGraph) ? t * t : t));
		}

		AuditoryGraph g = new AuditoryGraph();
		g.addChannel(time);
		g.addChannel(value);
		return g;
	}
}
