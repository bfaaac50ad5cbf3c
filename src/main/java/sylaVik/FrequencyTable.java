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
		
		// The selection need not be contiguous: columns 1 and 3 may be selected without 2.
		int[] selected_columns = this.getSelectedColumns();
		TableModel tm = this.getModel();
		
		if(selected_columns.length > 0 && tm != null && tm.getColumnCount() > 0) {
			AuditoryGraph g = ((AuditoryGraph) tm);			
			for(int i = selected_columns.length - 1; i >= 0; i--) {
				// Removes from the right, so each removal leaves the other selected columns in
				// their slots.
				g.removeChannelAt(selected_columns[i]);
			}				
			this.setModel(g);
			g.fireTableStructureChanged();		
		}
	}
	
	public void deleteRows(){
		
		int[] selected_rows = this.getSelectedRows();
		TableModel tm = this.getModel();
		
		// With nothing selected the list is empty, and then nothing is deleted.
		if(selected_rows.length > 0 && tm !=null && tm.getColumnCount() > 0) {
			AuditoryGraph g = ((AuditoryGraph) tm);			
			for(int i = selected_rows.length - 1; i >= 0; i--) {
				// Removes from the bottom for the same reason as deleteColumns.
				g.removeRowAt(selected_rows[i]);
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
