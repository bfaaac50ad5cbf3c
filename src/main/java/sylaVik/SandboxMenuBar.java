/*
 * Builds the application's menu bar from five menus and switches menu items on or off by their
 * visible text. The file menu gets the project and frame, and the play menu gets the frame's audio
 * handler, so the frame must hold that handler before the bar is constructed. fileIsOpen is the
 * public switch: it enables or disables the table and file items by name, and all items of the
 * menu titled Play together.
 */
package sylaVik;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import model.AuditoryGraphProject;

public class SandboxMenuBar extends JMenuBar {
	private static final long serialVersionUID = 264936142258917323L;
	private final String FILE_MENU_TEXT = "File";
	private final String PLAY_MENU_TEXT = "Play";
	private final String PREFERENCES_MENU_TEXT = "Preferences";
	private final String TABLE_MENU_TEXT = "Table";
	private final String HELP_MENU_TEXT = "Help";
	FileMenu fileMenu;
	PlayMenu playMenu;
	PreferencesMenu prefsMenu;
	TableMenu tableMenu;
	HelpMenu helpMenu;
        
        
        public SandboxMenuBar(AuditoryGraphProject project, SylaVik sFrame) {
            fileMenu = new FileMenu(FILE_MENU_TEXT, project, sFrame);
            add(fileMenu);
            
            playMenu = new PlayMenu(PLAY_MENU_TEXT, sFrame.getAudioHandler());
            add(playMenu);
            
            prefsMenu = new PreferencesMenu(PREFERENCES_MENU_TEXT);
            add(prefsMenu);
            
            tableMenu = new TableMenu(TABLE_MENU_TEXT);
            add(tableMenu);
            
            helpMenu = new HelpMenu(HELP_MENU_TEXT);
            add(helpMenu);
            
       
        }        
        
        /**
         * @param b
         * @param itemName
         * @return true if it executed the change, false if no command by that name exists
         */
        private boolean setMenuItemEnabled(boolean b, String itemName) {
        	boolean executed_changes = false;
        	for (int i = 0; i < this.getMenuCount(); i++) {
        		JMenu menu = this.getMenu(i);
        		for (int j = 0; j < menu.getItemCount(); j++) {
        			JMenuItem item = menu.getItem(j);
        			if (item != null) {
        				if (item.getText().equalsIgnoreCase(itemName)) {
        					item.setEnabled(b);
        					executed_changes = true;
        					break;
        				}
        			}
        		}
        		if (executed_changes == true)
        			break;
        	}
        	return executed_changes;
        }
        
        /**
         * @param b
         * @param menuName
         * @return true if it executed the change, false if no menu by this name exists
         */
        private boolean setMenuEnabled(boolean b, String menuName) {
        	boolean executed_changes = false;
        	for (int i = 0; i < this.getMenuCount(); i++) {
        		JMenu menu = this.getMenu(i);

    			if (menu.getText().equalsIgnoreCase(menuName)) {
    				for (int j = 0; j < menu.getItemCount(); j++) {
    					JMenuItem item = menu.getItem(j);
    					item.setEnabled(b);
    				}
    				executed_changes = true;
    				break;
    			}
        	}
        	return executed_changes;
        }
        
        private boolean setPlayerEnabled(boolean b) {
        	boolean executed_changes = setMenuEnabled(b, this.PLAY_MENU_TEXT);
        	return executed_changes;
        }
        
        /**
         * The return values are ignored, so a name found in no menu is skipped without notice.
         */
        public void fileIsOpen(boolean b) {
        	setMenuItemEnabled(b, "Add Row");
        	setMenuItemEnabled(b, "Delete Row");
        	setMenuItemEnabled(b, "Add Column");
        	setMenuItemEnabled(b, "Delete Column");
        	setMenuItemEnabled(b, "Export CSV");
        	setMenuItemEnabled(b, "Save As..");
        	setPlayerEnabled(b);
        }

        public void addTableHandler(TableRowColumnHandler tableHandler) {
        	tableMenu.addTableHandler(tableHandler);
        }
}
