/*
 * A JFreeChart ChartPanel whose paintComponent only delegates to ChartPanel, so it draws the given
 * chart unchanged.
 */
package sylaVik;

import java.awt.Graphics;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class ChartDisplayPanel extends ChartPanel {

	private static final long serialVersionUID = 6383626106164990819L;

	public ChartDisplayPanel(JFreeChart chart) {
		super(chart);
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
	}
	
}
