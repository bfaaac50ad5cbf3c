package sylaVik;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.table.TableModel;

import model.AuditoryGraph;

/**
 * GraphDataPanel 
 * Responsible for presenting the graph data along with associated 
 * functionality (adding rows/columns etc) in a panel
 * Presents a FrequencyTable and a tool bar for editing it
 */

public class GraphDataPanel extends JPanel 
{
    private static final long serialVersionUID = 3048473032317743365L;

    /**
     * CONSTRUCTOR
     * creates a scroll pane and adds the mainTable to the scroll pane
     */
    public GraphDataPanel() 
    {
        /** creates a scroll pane and adds the mainTable to the scroll pane */
        JScrollPane scrollPane = new JScrollPane(mainTable);   
        
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  
    	// tool bar for the mainTable
        JToolBar tableModToolBar = new JToolBar();
        tableModToolBar.setFloatable(false);
        // One handler serves all four buttons, telling them apart by action command.
        tableHandler = new TableRowColumnHandler(mainTable);
       
        // buttons added to the toolbar
        JButton addColumnButton = new JButton("Add Column");
  	    JButton addRowButton = new JButton("Add Row");
  	    JButton deleteColumnButton = new JButton("Delete Column");
  	    JButton deleteRowButton = new JButton("Delete Row");
	    
  	    // each button gets an action command and an action listener
	    addColumnButton.setActionCommand(TableRowColumnHandler.ADD_COLUMN);
	    addColumnButton.addActionListener(tableHandler);
	    
	    addRowButton.setActionCommand(TableRowColumnHandler.ADD_ROW);
	    addRowButton.addActionListener(tableHandler);
	    
	    deleteColumnButton.setActionCommand(TableRowColumnHandler.DELETE_COLUMN);
	    deleteColumnButton.addActionListener(tableHandler);
	    
	    deleteRowButton.setActionCommand(TableRowColumnHandler.DELETE_ROW);
	    deleteRowButton.addActionListener(tableHandler);
	    
	    
	    // Add the buttons to the Table's tool bar
	    tableModToolBar.add(addColumnButton);
	    tableModToolBar.add(addRowButton);
	    tableModToolBar.add(deleteColumnButton);
	    tableModToolBar.add(deleteRowButton);
  	    
  	    // This composite will have a column layout
  	    this.setLayout(new GridBagLayout());
  	    
  	    GridBagConstraints constraints = new GridBagConstraints();
  	    // Both children use column 0 and stretch horizontally; gridy places the toolbar under the
  	    // table.
  	    constraints.fill = GridBagConstraints.HORIZONTAL;
  	    constraints.weightx = 0.5;
  	    constraints.gridx = 0;
  	    constraints.gridy = 0;
  	    
  	    // add the scroll pane to this composite
  	    this.add(scrollPane, constraints);	
  	    
        constraints.gridy++;
        
        // add the tool bar to this composite
        this.add(tableModToolBar, constraints);
    }


    /**
     * This simply sets the model for the mainTable and sets the isModelSet to true
     * if there is a model for the table
     * @param g - the AuditoryGraph from the AuditoryGraphProject model
     * @return - true if the table's model has been set
     */
    public boolean setTableModel(AuditoryGraph g)
    {
	 boolean is_table_set = true;
	 // The flag is set directly here, and the graph is not copied into mainTable's graphModel
	 // field.
	 mainTable.setModel(g);
    	 TableModel tm = this.mainTable.getModel();
    	 // Whether the flag is set depends on what getModel returns after the call, not on whether
    	 // g was null.
    	 if(tm == null) { 
    		 is_table_set = false;
    		 this.mainTable.isModelSet = false; 
    	 }
    	 else { 
    		 is_table_set = true;
    		 this.mainTable.isModelSet = true; 
    	 }
    	 return is_table_set;
    }

    /**
     * @return the tableHandler
     */
    public TableRowColumnHandler getTableHandler() {
        return tableHandler;
    }
    
    /* Class members */
	private FrequencyTable mainTable = new FrequencyTable();	
	private TableRowColumnHandler tableHandler;

}
