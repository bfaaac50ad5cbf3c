/*
 * Contract for an export format: the caller passes a filename and project, runs the exporter, then
 * reads getSuccess; progress goes to an optional messenger.
 */
package translator;

import java.util.List;

import javax.swing.AbstractAction;

import model.AuditoryGraphProject;


public interface SSExporter extends Runnable {

	void exportFromApplication(String filename, AuditoryGraphProject project);
	List<String> fileExtensions();

	void setMessenger(AbstractAction messenger);
	void sendMessage(TranslationMessage message);
	boolean getSuccess();
	
}
