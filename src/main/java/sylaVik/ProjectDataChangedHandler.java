package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import model.AuditoryGraphProject;

/**
 * a handler for edits in the ProjectPanel text fields.  Passes the new title,
 * author or copyright on to the project.
 *
 *
 */
public class ProjectDataChangedHandler implements ActionListener {
	
	public static final String TITLE = "Title changed";
	public static final String AUTHOR = "Author changed";
	public static final String COPYRIGHT = "Copyright changed";

	AuditoryGraphProject project;
	public void setProject(AuditoryGraphProject p) {
		this.project = p;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();	
		JTextField textField = (JTextField)e.getSource();
		String text = textField.getText();
	
		if ( command.equals(TITLE) ) {
			project.setProjectName(text);
		}
		else if ( command.equals(AUTHOR) ) {
			project.setAuthor(text);
		}
		else if ( command.equals(COPYRIGHT) ) {
			project.setCopyright(text);
		}
	}

}
