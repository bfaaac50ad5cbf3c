/*
 * Table menu with four items for adding and deleting rows and columns. The items do nothing until
 * addTableHandler gives each one its matching action command and the shared handler. Their texts
 * are the same strings SandboxMenuBar.fileIsOpen uses to enable or disable them.
 */
package sylaVik;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Puts a 'Table' menu in the menu bar with options to add rows and columns.
 *
 *
 */
public class TableMenu extends JMenu {
	private static final long serialVersionUID = 4252394772133352723L;
	JMenuItem addColumnMenuItem;
	JMenuItem addRowMenuItem;
	JMenuItem deleteColumnMenuItem;
	JMenuItem deleteRowMenuItem;

	public TableMenu(String label) {
		this.setText(label);
		addColumnMenuItem = new JMenuItem("Add Column");
		addRowMenuItem = new JMenuItem("Add Row");
		deleteColumnMenuItem = new JMenuItem("Delete Column");
		deleteRowMenuItem = new JMenuItem("Delete Row");

		add(addColumnMenuItem);
		add(addRowMenuItem);
		add(deleteColumnMenuItem);
		add(deleteRowMenuItem);
		
	}
	
	/**
	 * Call this once per handler, because each call adds another listener to every item.
	 */
	public void addTableHandler(TableRowColumnHandler tableHandler) {
		addColumnMenuItem.setActionCommand(TableRowColumnHandler.ADD_COLUMN);
		addColumnMenuItem.addActionListener(tableHandler);

		addRowMenuItem.setActionCommand(TableRowColumnHandler.ADD_ROW);
		addRowMenuItem.addActionListener(tableHandler);

		deleteColumnMenuItem.setActionCommand(TableRowColumnHandler.DELETE_COLUMN);
		deleteColumnMenuItem.addActionListener(tableHandler);

		deleteRowMenuItem.setActionCommand(TableRowColumnHandler.DELETE_ROW);
		deleteRowMenuItem.addActionListener(tableHandler);

	}
}
