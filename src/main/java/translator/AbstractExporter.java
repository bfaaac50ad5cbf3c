package translator;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

import model.AuditoryGraphProject;

/**
 * This abstract class provides the base functionality for all SSExporters.
 */

public abstract class AbstractExporter implements SSExporter {
	
	// This attribute is true if the export was successful and false otherwise
	protected boolean success = false;
	// The filename is the path where the file should be exported
	protected String filename = null;
	// The project is the data to be exported
	protected AuditoryGraphProject project = null;
	
	/**
	 * Store the filename and project for a later export.
	 */
	public void exportFromApplication(String filename, AuditoryGraphProject project){
		// Only stores the values; nothing is written until run() is called.
		this.filename = filename;
		this.project = project;
	}
	
	
	// This is used for sending messages.
	private AbstractAction messenger;
		
	/**
	 * Until this is set, sendMessage drops every message.
	 */
	public void setMessenger(AbstractAction messenger)
	{
		this.messenger = messenger;
	}
	
	/**
	 * Send a message containing a TranslationMessage object.
	 * Will not send if the messenger object has not been set.
	 */
	public void sendMessage(TranslationMessage message) 
	{
		if(messenger != null)
		{
			// The message goes out as the event source, with id 0 and the command "message".
			messenger.actionPerformed(new ActionEvent(message, 0, "message"));
		}
	}
	
	/**
	 * Returns boolean representing success status of this translation.
	 */
	public boolean getSuccess(){
		// Stays false until a subclass's run() sets it.
		return success;
	}

	

	/**
	 * Get file extensions this exporter supports
	 */
	public abstract List<String> fileExtensions(); 
	
	
	
	/**
	 * Translation process
	 */
	public abstract void run();

	

}
