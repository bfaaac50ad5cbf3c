package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import model.AuditoryGraphProject;
import model.GraphFactory;

import translator.ProjectBuilder;

/**
 * Starts a new project holding one generated graph. The menu item's action command names the
 * GraphFactory.GraphTypes to build.
 */
public class NewAction extends AbstractAction {
	private static final long serialVersionUID = 2817370598645142217L;
	AuditoryGraphProject project;

	public NewAction(String label, AuditoryGraphProject project) {
		super(label);

		this.project = project;
	}

	/**
	 * Builds a project for the same UI, takes over the old project's change listeners, adds the
	 * factory's graph and announces the project as open.
	 */
	public void actionPerformed(ActionEvent e) {
		// An action command that names no graph type throws IllegalArgumentException.
		GraphFactory.GraphTypes type = GraphFactory.GraphTypes.valueOf(e.getActionCommand());

		// The new project shares the current project's UI; the project held by this action is not
		// replaced.
		AuditoryGraphProject p = new AuditoryGraphProject(project.getUI());
		p.setChangeListeners(project.getChangeListeners());
		p.addGraph(GraphFactory.createGraph(type));
		ProjectBuilder.rebuildProject(p);

		// The announcement goes through the old project's UI, which is the same object p was built
		// with.
		project.getUI().announceProjectStatus(true, p);
	}
}
