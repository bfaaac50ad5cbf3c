package sylaVik;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import model.AuditoryGraph;

/* FrequencyTable
 * ------------------------------------------
 * Provides a table / grid for data to be added to the
 * audio processor. It is important to note that this subclassed JTable
 * is soley responsible for providing a Java Swing_specific grid to
 * display the information in a table or the auditory graph. A 
 * separate internal model of type AuditoryGraph is also provided
 * to keep track of the information foreign to the Swing API.
 * ******************************************/

public class FrequencyTable extends JTable{

	private static final long serialVersionUID = -4043163066304509350L;
	boolean isModelSet = false;
	AuditoryGraph graphModel;
	
	public FrequencyTable() 
	{			
		// Only this constructor calls initialize, so grid, selection and resize settings are
		// absent when a graph is passed in.
		isModelSet = false;
		initialize(); 
	}
	
	public FrequencyTable(AuditoryGraph g)
	{
		// The graph is set as the Swing model and also stored in graphModel; setModelGraph alone
		// does not update graphModel.
		setModelGraph(g);
		graphModel = g;
	}
	
	public boolean isModelSet()
	{
		return isModelSet;
	}
	
	public void setModelGraph(AuditoryGraph g) {
		setModel(g);
		isModelSet = true;
	}
	
	private void initialize()
	{
		   
	    	this.setRowMargin(3);
	        this.setShowGrid(true);
	        this.setShowHorizontalLines(true);
	        this.setShowVerticalLines(true);
	        this.setGridColor(Color.black);
	        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	        this.getTableHeader().setReorderingAllowed(false);
	        this.setColumnSelectionAllowed(true);
	        this.getColumnModel().setColumnSelectionAllowed(true);
	        this.setCellSelectionEnabled(true);
	        this.clearSelection();
	        

	}
	
	public void addColumn(){
		
		TableModel tm = this.getModel();
		
		// An empty model with no columns is left alone; any other model must be an AuditoryGraph
		// or the cast throws.
		if(tm != null && tm.getColumnCount() > 0) {
			AuditoryGraph g = ((AuditoryGraph) tm);
			g.addDefaultChannel();
			this.setModel(g);
			// A structure change is fired because the column count changes and the column model
			// has to be rebuilt.
			g.fireTableStructureChanged();
		}
			
	}
	
	public void addRow() {
		
		  TableModel tm = this.getModel();
		
		  if(tm != null && tm.getColumnCount() > 0){
			  AuditoryGraph g = ((AuditoryGraph) tm);
			  g.addDefaultRow();
			  this.setModel(g);
			  g.fireTableStructureChanged();
		  }
		  
	}
	
	public void deleteColumns(){
		
		// Assumes the selection is contiguous: three columns selected from index 2 give a right
		// edge of 4.
		int left_selected_column = this.getSelectedColumn();
		int right_selected_column = left_selected_column + this.getSelectedColumnCount() - 1;
		TableModel tm = this.getModel();
		
		if(left_selected_column >= 0 && tm != null && tm.getColumnCount() > 0) {
			AuditoryGraph g = ((AuditoryGraph) tm);			
			for(int i = left_selected_column; i <= right_selected_column; i++) {
				// Always removes at the left index, since each removal shifts the next selected
				// column into that slot.
				g.removeChannelAt(left_selected_column);
			}				
			this.setModel(g);
			g.fireTableStructureChanged();		
		}
	}
	
	public void deleteRows(){
		
		int left_selected_row = this.getSelectedRow();
		int right_selected_row = left_selected_row + this.getSelectedRowCount() - 1;
		TableModel tm = this.getModel();
		
		// getSelectedRow returns -1 when nothing is selected, and then nothing is deleted.
		if(left_selected_row >= 0 && tm !=null && tm.getColumnCount() > 0) {
			AuditoryGraph g = ((AuditoryGraph) tm);			
			for(int i = left_selected_row; i <= right_selected_row; i++) {
				// Removes at a fixed index for the same reason as deleteColumns.
				g.removeRowAt(left_selected_row);
			}				
			this.setModel(g);
			g.fireTableStructureChanged();		
		}
			
	}
	
	/**
	 * @return the graphModel
	 */
	public AuditoryGraph getGraphModel() {
		return graphModel;
	}

	/**
	 * @param graphModel the graphModel to set
	 */
	public void setGraphModel(AuditoryGraph graphModel) {
		this.graphModel = graphModel;
	}

	
}
