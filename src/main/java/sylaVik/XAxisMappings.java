/*
 * Lays out the time mapping editor for one channel in a panel of fixed width. A
 * TimeMappingComposite is wired to a TimeMappingsHandler that links it to the model.
 */
package sylaVik;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import model.ChannelMappings;

public class XAxisMappings extends JPanel {

	private static final long serialVersionUID = -8703172991052911726L;

	TimeMappingComposite timePanel;
	
	TimeMappingsHandler timeHandler;
	
	ChannelMappings mappingsModel;
	int width;
	
	public XAxisMappings(ChannelMappings model, int width)
	{
		this.width = width;
		
		mappingsModel = model;
		Dimension d = new Dimension(width, 0);
		timePanel = new TimeMappingComposite(d);
		timeHandler = new TimeMappingsHandler(mappingsModel, timePanel);
		add(timePanel);
		
		int height = 0;
		
		for(int i = 0; i < this.getComponentCount(); i++){
			JPanel panel = (JPanel)this.getComponent(i);
			// Each child adds its preferred height plus 10 plus its top and bottom insets, so a
			// child 40 high with insets of 2 and 2 adds 54. The cast needs every child to be a
			// JPanel.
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
		timeHandler.setMappingsModel(model);
	}

}
