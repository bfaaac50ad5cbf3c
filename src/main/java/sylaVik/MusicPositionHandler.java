package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;

import org.jfree.chart.plot.CategoryMarker;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.CategoryDataset;

import player.SoundPlayer;

/**
 * Follows the SoundPlayer: moves the play slider to the sequence position and marks the category
 * being played on the chart.
 */
public class MusicPositionHandler implements ActionListener {

	JSlider slider;
	CategoryPlot plot;
	
	// The marker on the plot now, or null for none.
	CategoryMarker marker;
	
	public MusicPositionHandler(JSlider slider, CategoryPlot plot) {
		this.slider = slider;
		this.plot = plot;
	}
	
	/**
	 * The event's source must be the SoundPlayer.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		SoundPlayer player = (SoundPlayer)e.getSource();
		
		// Maximum and value change in one call, so the slider fires once with the value the
		// player already has, and SliderChangeHandler does not seek.
		int max = (int)player.getSequenceLength();
		int value = (int)player.getSequencePosition();
		slider.getModel().setRangeProperties(value, 0, 0, max, false);
		
		// The old marker is removed before a new one is added, so at most one category is marked
		// at a time.
		if (marker != null) {
			plot.removeDomainMarker(marker);
			marker = null;
		}
		
		// One category per point; past the last one nothing is marked.
		CategoryDataset dataset = plot.getDataset();
		int location = player.getNoteLocation();
		// A negative location also leaves the chart unmarked.
		if (location >= 0 && location < dataset.getColumnCount()) {
			marker = new CategoryMarker(dataset.getColumnKey(location));
			plot.addDomainMarker(marker);
		}
	}

}
