/*
 * Turns a toggle-button action into a call that selects or deselects the mappings panel numbered
 * mappings_number on the ChannelAndMappingsPanel.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

public class ViewMappingsHandler implements ActionListener {
	ChannelAndMappingsPanel camp;
	int mappings_number;
	
	public ViewMappingsHandler(ChannelAndMappingsPanel camp) {
		this.camp = camp;
		// Stays 0 until setMappingsNumber is called.
		mappings_number = 0;
	}
	
	public void setMappingsNumber(int number){
		mappings_number = number;
	}
	
	public void actionPerformed(ActionEvent e) {
		try {
			// The button's selected state decides select or deselect. If the event source is not a
			// JToggleButton, the cast fails and the panel is deselected.
			JToggleButton button = (JToggleButton) e.getSource();
			
			camp.setSelectedMappingsPanel(mappings_number, button.isSelected());
		} catch (ClassCastException exception) {
			camp.setSelectedMappingsPanel(mappings_number, false);
		}
	}
}
