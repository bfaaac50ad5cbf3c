/*
 * Contract for reading a file into a given project and reporting whether that succeeded.
 */
package translator;

import java.util.List;

import model.AuditoryGraphProject;


public interface SSImporter {

	boolean importToApplication(String filename, AuditoryGraphProject project);
	List<String> fileExtensions();
	
}
