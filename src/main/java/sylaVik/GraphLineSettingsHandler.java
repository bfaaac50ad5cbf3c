/*
 * Copies each channel's graph line settings onto a JFreeChart category renderer when it is fired
 * with an AuditoryGraph as the event source.
 */
package sylaVik;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.ChannelMappings;

import org.jfree.chart.renderer.category.CategoryItemRenderer;

import utilities.RenderUtilities;

public class GraphLineSettingsHandler implements ActionListener {
	
	CategoryItemRenderer renderer = null;
	
	public GraphLineSettingsHandler(CategoryItemRenderer renderer) {
		this.renderer = renderer;
	}
	
	/**
	 * Applies the line visibility, color and stroke of every non x-axis
	 * channel of the source graph to the matching renderer series
	 */
	public void actionPerformed(ActionEvent e) {
		// The event source must be the AuditoryGraph itself, or this cast throws
		// ClassCastException.
		AuditoryGraph g = (AuditoryGraph) e.getSource();
		// Series indices count only non x-axis channels, in the same order that
		// GraphPanel.setDataset adds them. For example, channels [x, a, b] map a to series 0 and b
		// to series 1.
		int non_x_count = 0;
		
		for(int i = 0; i < g.getChannelCount(); i++) {
			
			AuditoryChannel c = g.getChannelAt(i);
			ChannelMappings mappings = c.getMappingModel();
			
			boolean channel_line_shown = mappings.isGraphActive();
			
			if(!c.isXAxis()) {
				RenderUtilities.setVisible(renderer, non_x_count, channel_line_shown);
				// A hidden series keeps its last color and format; only shown series are restyled.
				if(channel_line_shown) {
					Color channelLineColor = mappings.getGraphLineColor(true);
					int channel_line_thickness = mappings.getGraphLineThickness();
					short channel_line_format = mappings.getGraphStrokeType(true);
					RenderUtilities.setColor(renderer, non_x_count, channelLineColor);
					RenderUtilities.setFormat(renderer, non_x_count, channel_line_thickness, channel_line_format);
				}
				non_x_count++;
			}
		}
	}
	
}
