/*
 * Builds the panel of pitch, volume, pan and graph mapping editors for one channel, each composite
 * wired to its own handler over the same ChannelMappings model. The panel's preferred and minimum
 * sizes are fixed once from its children. setMappingsModel passes a new model to all four
 * handlers.
 */
package sylaVik;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import model.ChannelMappings;

public class YAxisMappings extends JPanel {

	private static final long serialVersionUID = -253546610469714737L;

	PitchMappingComposite pitchPanel;
	PanMappingComposite panPanel;
	GraphMappingComposite graphPanel;
	VolumeMappingComposite volumePanel;
	
	PitchMappingsHandler pitchHandler;
	PanMappingsHandler panHandler;
	VolumeMappingsHandler volumeHandler;
	GraphMappingsHandler graphHandler;
	
	int width;

	ChannelMappings mappingsModel;
	
	public YAxisMappings(ChannelMappings model, int width)
	{
		this.width = width;
		
		mappingsModel = model;
		Dimension d = new Dimension(width, 0);
		pitchPanel = new PitchMappingComposite(d);
		panPanel = new PanMappingComposite(d);
		graphPanel = new GraphMappingComposite(d);
		volumePanel = new VolumeMappingComposite(d);
		
		pitchHandler = new PitchMappingsHandler(mappingsModel, pitchPanel);
		panHandler = new PanMappingsHandler(mappingsModel, panPanel);
		volumeHandler = new VolumeMappingsHandler(mappingsModel, volumePanel);
		graphHandler = new GraphMappingsHandler(mappingsModel, graphPanel);
		// The add order, not the creation order, sets the order in which the editors appear.
		add(pitchPanel);
		add(volumePanel);
		add(panPanel);
		add(graphPanel);
		
		int height = 0;

		for(int i = 0; i < this.getComponentCount(); i++){
			JPanel panel = (JPanel)this.getComponent(i);
			// The heights are summed as if each editor took its own row, while the width below is
			// fixed at width+10 whatever the children need.
			height += panel.getPreferredSize().height + 10 + panel.getInsets().top + panel.getInsets().bottom;
		}
		
		FlowLayout layout = new FlowLayout(FlowLayout.LEADING);
		this.setLayout(layout);
		
		Dimension size = this.getPreferredSize();
		size.width = this.width+10;
		size.height = height;
		this.setPreferredSize(size);
		this.setMinimumSize(size);
	}

	public void setMappingsModel(ChannelMappings model) {
		mappingsModel = model;
		pitchHandler.setMappingsModel(model);
		panHandler.setMappingsModel(model);
		volumeHandler.setMappingsModel(model);
		graphHandler.setMappingsModel(model);
	}
	
	
}
