/*
 * Applies a row or column change from the Table menu to a FrequencyTable. It then tells the
 * table's AuditoryGraph model that its data changed and rebuilds the channel panel from the
 * graph's channels.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.AuditoryGraph;

/**
 * Adds and deletes table rows and columns, then refreshes the graph data
 * and the channel list.
 *
 *
 */
public class TableRowColumnHandler implements ActionListener {
	

	public static final String ADD_ROW = "add row";
	public static final String ADD_COLUMN = "add column";
	public static final String DELETE_ROW = "delete row";
	public static final String DELETE_COLUMN = "delete column";

	
	FrequencyTable table;
	/**
	 * Must be set through setChannelAndMappingsPanel before the first action, because
	 * actionPerformed uses it without a null check.
	 */
	ChannelAndMappingsPanel camPanel;
	
	public TableRowColumnHandler(FrequencyTable table) {
		this.table = table;
		camPanel = null;
	}

	public void setChannelAndMappingsPanel(ChannelAndMappingsPanel camPanel) {
		this.camPanel = camPanel;
	}
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		
		if (command == ADD_ROW) {
			table.addRow();
		}
		else if(command == ADD_COLUMN) {
			table.addColumn();
		}
		else if(command == DELETE_ROW) {
			table.deleteRows();
		}
		else if(command == DELETE_COLUMN) {
			table.deleteColumns();
		}
		// The refresh runs for any command, including one that matches none of the four constants.
		AuditoryGraph g = (AuditoryGraph)table.getModel();
		g.fireTableDataChanged();

		camPanel.clearChannels();
		for (int i = 0; i < g.getChannelCount(); i++) {
			camPanel.addChannelAt(g.getChannelAt(i), i);
		}
	}
	
	
	
}
