/*
 * GraphPanel's line settings handler is registered as a channel action listener on the graph. It
 * applies a channel's line colour, stroke type and active flag to that channel's chart series. The
 * test changes each mapping, then reads the renderer for series 0, item 0.
 */
package sylaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;

import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ChannelMappings;
import model.GraphFactory;
import model.GraphFactory.GraphTypes;

import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.junit.Test;

import translator.ProjectBuilder;
import utilities.RenderUtilities;

public class GraphLineSettingsHandlerTest {

	@Test
	public void aChannelsLineColourStrokeAndVisibilityReachItsChartSeries() {
		GraphPanel panel = new GraphPanel();
		AuditoryGraphProject p = new AuditoryGraphProject(null);
		p.addGraph(GraphFactory.createGraph(GraphTypes.SimpleGraph));
		ProjectBuilder.rebuildProject(p);
		// Joined as SylaVik joins a newly opened project
		AuditoryGraph g = p.getGraphAt(0);
		// The same two listeners SylaVik attaches when a project opens; without them, mapping
		// changes would not reach the chart.
		g.addChannelActionListener(panel.getGraphLineSettingsHandler());
		p.addChangeListener(panel.getProjectHandler());

		CategoryItemRenderer renderer = panel.getPlotRenderer();
		// The series' own paint is read before any change, to compare against after "Auto".
		Paint automatic = renderer.getItemPaint(0, 0);
		// Channel 1 (Value) is the chart's first series: the time channel draws no line
		ChannelMappings value = g.getChannelAt(1).getMappingModel();

		value.setGraphLineColor("Blue");
		// Index 1 is the dashed style, so the stroke must carry a dash array and use the mapping's
		// thickness as its width.
		value.setGraphStrokeType(RenderUtilities.FORMAT_TYPES_STRING[1]);
		assertEquals(Color.BLUE, renderer.getItemPaint(0, 0));
		BasicStroke stroke = (BasicStroke) renderer.getItemStroke(0, 0);
		assertNotNull(stroke.getDashArray());
		assertEquals(value.getGraphLineThickness(), stroke.getLineWidth(), 0);

		// "Auto" and a solid line give the series back its own colour and stroke
		value.setGraphLineColor("Auto");
		value.setGraphStrokeType(RenderUtilities.FORMAT_TYPES_STRING[0]);
		// "Auto" must bring back exactly the paint read at the start.
		assertEquals(automatic, renderer.getItemPaint(0, 0));
		// A solid stroke is a plain BasicStroke of the given width, which has no dash array.
		assertNull(((BasicStroke) renderer.getItemStroke(0, 0)).getDashArray());

		assertTrue(renderer.isSeriesVisible(0));
		// Clearing the graph-active flag hides the series.
		value.setGraphActive(false);
		assertFalse(renderer.isSeriesVisible(0));
	}
}
