package userInterface;

import model.AuditoryGraphProject;

/**
 * A user interface of the sandbox: it holds the open project, shows status text and is told when
 * a project is opened or closed.
 */
public abstract class AbstractSandboxUI implements Runnable {

	// The project this interface currently works on
	protected AuditoryGraphProject project;

	/**
	 * Returns the project this interface currently works on.
	 */
	public AuditoryGraphProject getProject() {
		// Null until a subclass assigns it; this class never sets it.
		return project;
	}

	/**
	 * Shows a line of status text to the user.
	 */
	public abstract void setStatus(String text);

	/**
	 * Builds the interface and its first project.
	 */
	public abstract void initialize();

	/**
	 * Tells the interface that the given project is now open (true) or that none is (false).
	 */
	public abstract void announceProjectStatus(boolean active, AuditoryGraphProject p);

	/**
	 * Returns true when the interface owns a window.
	 */
	public boolean isFrameBasedUI() {
		// Window-less interfaces keep this default; AbstractSandboxGraphicalUI returns true.
		return false;
	}
}
