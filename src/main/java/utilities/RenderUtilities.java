package utilities;

import java.awt.BasicStroke;
import java.awt.Color;

import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.renderer.category.CategoryItemRenderer;

import sylaVik.GraphPanel;

/**
 * Static helpers that style one series of a chart renderer.
 */
public class RenderUtilities {

	// The stroke names, in the order of the format indexes setFormat takes
	public static final String[] FORMAT_TYPES_STRING = {
		GraphPanel.STYLE_LINE, GraphPanel.STYLE_DASH, GraphPanel.STYLE_DOT };

	/**
	 * Shows or hides the series.
	 */
	public static void setVisible(CategoryItemRenderer renderer, int series, boolean visible) {
		// The renderer takes a Boolean object here, so the primitive flag is boxed before the
		// call.
		renderer.setSeriesVisible(series, Boolean.valueOf(visible));
	}

	/**
	 * Draws the series in the given colour; null gives it back its automatic colour.
	 */
	public static void setColor(CategoryItemRenderer renderer, int series, Color color) {
		if (color == null) {
			// A null series paint would make the renderer take the next colour of the plot's
			// drawing supplier, a new one on every redraw; the default supplier hands the series
			// out in this order, so this is the colour the series started with.
			renderer.setSeriesPaint(series, DefaultDrawingSupplier.DEFAULT_PAINT_SEQUENCE[
					series % DefaultDrawingSupplier.DEFAULT_PAINT_SEQUENCE.length]);
		}
		else {
			renderer.setSeriesPaint(series, color);
		}
	}

	/**
	 * Draws the series with a line of the given thickness, in the format of that index in
	 * FORMAT_TYPES_STRING: solid, dashed or dotted.
	 */
	public static void setFormat(CategoryItemRenderer renderer, int series, int thickness, short format) {
		BasicStroke stroke;
		// The case numbers follow the order of FORMAT_TYPES_STRING: 0 solid, 1 dashed, 2 dotted.
		// Any other index, negative ones included, falls through to a solid line.
		switch (format) {
		case 1:
			// Dashes of 6 units with 6-unit gaps. A miter limit of 10 is BasicStroke's own
			// default, so only the dash array differs from a plain line.
			stroke = new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
					10.0f, new float[] { 6.0f, 6.0f }, 0.0f);
			break;
		case 2:
			// A 1-unit dash with a 3-unit gap draws dots. Butt caps add nothing at the ends, so
			// each dot stays 1 unit long along the line however thick the line is.
			stroke = new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
					10.0f, new float[] { 1.0f, 3.0f }, 0.0f);
			break;
		default:
			// Same thickness with BasicStroke's default square caps and miter joins, and no dash
			// array.
			stroke = new BasicStroke(thickness);
		}
		renderer.setSeriesStroke(series, stroke);
	}
}
