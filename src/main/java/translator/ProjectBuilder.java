/*
 * Normalises the channel setup of every graph in a project, changing the channel settings in
 * place. rebuildProject is the only entry point: it does nothing unless the project has a graph
 * and its first graph has a channel. For each graph it then makes sure some channel is of the
 * first listed type when none is an x-axis, gives the data channels distinct instruments, and
 * turns on full-range panning for them.
 */
package translator;

import java.util.Vector;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ChannelMappings;
import model.ChannelSettings;

public class ProjectBuilder {

	/**
	 * Names are compared case-insensitively with each channel's timbre selection; declaration
	 * order decides which free instrument is handed out first.
	 */
	enum Instruments {
		Piano,
		Xylophone,
		Trombone,
		Clarinet,
		Harpsichord,
		Flute	
	}
	
	
	
	public static void rebuildProject(AuditoryGraphProject project) {
		//evaluate validity and rebuild
		if (!canCheck(project)) {
			return;
		}
		for (int graph_number=0; graph_number < project.getGraphCount(); graph_number++) {
			AuditoryGraph graph = project.getGraphAt(graph_number);
			// Types are rebuilt first so the next two steps, which skip x-axis channels, see any
			// change made to channel 0.
			rebuildChannelTypes(graph);
			rebuildChannelInstruments(graph);	
			rebuildChannelPan(graph);
		}
	}
	
	
	private static boolean canCheck(final AuditoryGraphProject project) {
		boolean can_check=true;
		if (project.getGraphCount() < 1) {
			can_check = false;
		} else if (project.getGraphAt(0).getChannelCount() < 1) {
			can_check = false;
		}
		return can_check;
	}

	
	private static void rebuildChannelTypes(final AuditoryGraph graph) {
		AuditoryChannel channel;
		int x_axis_count = 0;
		for (int channel_number=0; channel_number < graph.getChannelCount(); channel_number++) {	
			channel = graph.getChannelAt(channel_number);
			if (channel.isXAxis()) {
				x_axis_count++;
			}
		}
		// When no channel is an x-axis, channel 0 is set to ChannelSettings.TYPES[0]; the
		// channel-count check avoids reading a channel that does not exist.
		if (x_axis_count < 1 && graph.getChannelCount() > 0) {
			channel = graph.getChannelAt(0);
			channel.getSettingsModel().setChannelType(ChannelSettings.TYPES[0]);
		}
	}
	
	// give each non-x-axis channel a distinct instrument while unused ones remain
	private static void rebuildChannelInstruments(final AuditoryGraph graph) {
		AuditoryChannel channel;
		// Names not yet matched by a data channel in the second pass below; a channel whose name
		// is no longer here counts as a duplicate.
		Vector<String> instruments=new Vector<String>();
		String channelInstrument="";
		boolean instrument_found=false;
		for (Instruments instrument : Instruments.values()) {
			instruments.add(instrument.toString());
		}
		// Instruments already chosen are claimed first in channel order; a channel with an unknown
		// or duplicate instrument takes the next one that no channel has chosen. Once all six are
		// used, later channels keep their current choice.
		Vector<String> free=new Vector<String>(instruments);
		for (int channel_count=0; channel_count < graph.getChannelCount(); channel_count ++) {
			channel=graph.getChannelAt(channel_count);
			// Putting the x-axis test in the loop condition skips x-axis channels without a
			// separate branch.
			for (int index=0; index<free.size() && !channel.isXAxis(); index++) {
				if (free.get(index).equalsIgnoreCase(channel.getMappingModel().getTimbreSelection())) {
					free.remove(index);
					break;
				}
			}
		}
		// Example: channels x-axis, Piano, Piano, Banjo leave free as Xylophone through Flute; the
		// first Piano keeps its name, the second gets Xylophone and Banjo gets Trombone.
		for (int channel_count=0; channel_count < graph.getChannelCount(); channel_count ++) {
			channel=graph.getChannelAt(channel_count);
			if (!channel.isXAxis()) {
				channelInstrument=channel.getMappingModel().getTimbreSelection();
				instrument_found=false;
				for (int index=0; index<instruments.size(); index++) {
					if (instruments.get(index).equalsIgnoreCase(channelInstrument)) {
						instrument_found=true;
						instruments.remove(index);
						break;
					}
				}
				if (!instrument_found) {
					if (free.isEmpty()) {
						return;
					}
					channelInstrument=free.remove(0);
					// Keeps instruments in step with what has been handed out, so the size check
					// below also counts assigned names.
					instruments.remove(channelInstrument);
					channel.getMappingModel().setTimbreSelection(channelInstrument);
					// Once every name is matched or assigned, the remaining channels keep their
					// timbres.
					if (instruments.size() < 1) {
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Overwrites the pan settings of every non-x-axis channel with active panning, polarity true
	 * and a range of 0 to 180.
	 */
	private static void rebuildChannelPan(final AuditoryGraph graph) {
		for (int index=0; index<graph.getChannelCount(); index++) {
			AuditoryChannel channel=graph.getChannelAt(index);
			if (!channel.isXAxis()) {
				ChannelMappings mappings=channel.getMappingModel();
				mappings.setPanActive(true);
				mappings.setPanPolarity(true);
				mappings.setPanMin(0);
				mappings.setPanMax(180);
			}
		}
	}
	
	
}
