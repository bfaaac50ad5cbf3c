package userInterface;

import javax.swing.JFrame;

/**
 * A user interface that shows itself in a window.
 */
public abstract class AbstractSandboxGraphicalUI extends AbstractSandboxUI {

	// The window of this interface
	private JFrame frame = new JFrame();

	/**
	 * Returns the window of this interface.
	 */
	public JFrame getFrame() {
		// The frame is built with the object, so this never returns null.
		return frame;
	}

	@Override
	public boolean isFrameBasedUI() {
		return true;
	}
}
