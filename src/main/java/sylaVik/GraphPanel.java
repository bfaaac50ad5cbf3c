/*
 * Shows the first graph of a project as a JFreeChart line chart. setDataset rebuilds the category
 * dataset from every non x-axis channel and then retitles and restyles the chart. Categories are
 * the x-axis channel's point frequencies when there is one, and point indices otherwise. The
 * chart's renderer goes to the GraphLineSettingsHandler made in the constructor, which styles
 * series in the same channel order. A ProjectChangedHandler is built over this panel and handed
 * out through getProjectHandler.
 */
package sylaVik;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * GraphPanel
 * A JPanel that displays an AuditoryGraph
 * 
 */
public class GraphPanel extends JPanel 
{		
	private static final long serialVersionUID = -961589222483664269L;

	// static styles for line strokes types
	public static final String STYLE_LINE = "line";
	public static final String STYLE_DASH = "dash";
	public static final String STYLE_DOT = "dot";
	
	// chart display panel
	private ChartDisplayPanel panel;
	
    // Dataset
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
	
    // Chart 
    JFreeChart chart;
    
    ProjectChangedHandler projectChangeHandler = new ProjectChangedHandler(this);
    
    GraphLineSettingsHandler graphLineSettingsHandler;
    
    
	/**CONSTRUCTOR
	 * Creates a new line chart over the dataset and
	 * a line settings handler for the chart's renderer
	 */
	public GraphPanel() 
	{			
		// The last three arguments turn on the legend and tooltips and turn off URLs.
		chart = ChartFactory.createLineChart("Sonification Graph Visualization", 
				  "Time", 
				  "Frequency", 
				  dataset, 
				  PlotOrientation.VERTICAL, 
				  true, 
				  true, 
				  false);
				
		panel = new ChartDisplayPanel(chart);
		this.add(panel);
		
		// The renderer is captured once here, so the handler styles this renderer only while the
		// plot keeps it.
		graphLineSettingsHandler = new GraphLineSettingsHandler(this.chart.getCategoryPlot().getRenderer());
	}

	//*************************Class Methods*************************
    public void setDataset(AuditoryGraphProject p){
	   
	    // Only graph 0 is drawn, so the project must hold at least one graph.
	    AuditoryGraph g = p.getGraphAt(0);
		// Clearing first drops the series of channels that are gone since the last call.
		dataset.clear(); 
		AuditoryChannel xAxis = g.getXAxisChannel(); 
		String channelName = null;
		for(int i = 0; i < g.getChannelCount(); i++) {
			AuditoryChannel c = g.getChannelAt(i);
			channelName = c.getSettingsModel().getChannelName();
			
			if(!c.isXAxis()) {
			  for(int j = 0; j < c.getPointCount(); j++) {
				 double frequency = c.getPointAt(j).getFrequency();
				 // The series key is the channel name, so two channels with the same name share
				 // one series. The x-axis channel needs a point at every index j. Equal x values
				 // collapse into one category, because addValue replaces an existing value. For
				 // example, x frequencies 1, 1, 2 give two categories, and the value at the second
				 // 1 overwrites the first.
				 if(xAxis != null) dataset.addValue(frequency, channelName, Double.valueOf(xAxis.getPointAt(j).getFrequency()));
				 else dataset.addValue(frequency, channelName, Integer.valueOf(j));
			  }
			}	
		}
		
		chart.fireChartChanged();
		
		updateTitles(p);
		
		// Plot colors and renderer options are reapplied on every dataset rebuild.
		this.setLineProperties();
	}
   
    private void updateTitles(AuditoryGraphProject p) {
    	//update title
    	this.chart.setTitle(p.getProjectName());
    }
    
    public ProjectChangedHandler getProjectHandler(){
    	return projectChangeHandler;
    }
    
    public GraphLineSettingsHandler getGraphLineSettingsHandler() {
    	return graphLineSettingsHandler;
    }
    
	private void setLineProperties()
	{
        CategoryPlot categoryplot = (CategoryPlot)chart.getPlot();
        categoryplot.setBackgroundPaint(Color.lightGray);
        categoryplot.setRangeGridlinePaint(Color.white);
        NumberAxis numberaxis = (NumberAxis)categoryplot.getRangeAxis();
        // Integer tick units keep the frequency axis labels on whole numbers.
        numberaxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        LineAndShapeRenderer lineandshaperenderer = (LineAndShapeRenderer)categoryplot.getRenderer();
        lineandshaperenderer.setShapesVisible(true);
        lineandshaperenderer.setDrawOutlines(true);
        lineandshaperenderer.setUseFillPaint(true);
        lineandshaperenderer.setFillPaint(Color.white);
	}
	
	public CategoryPlot getPlot() {
		return this.chart.getCategoryPlot();
	}
	
	public CategoryItemRenderer getPlotRenderer() {
		return this.chart.getCategoryPlot().getRenderer();
	}
	
	/**
	 * Renders the chart off screen at the given size, apart from the panel on screen.
	 */
	public BufferedImage getBufferedImage(int width, int height) {
		return this.chart.createBufferedImage(width, height);
	}

	

	
}
