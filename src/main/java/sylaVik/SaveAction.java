/*
 * Swing action that saves the frame's current project, using a new Saver each time it is
 * triggered.
 */
package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SaveAction extends AbstractAction {
	private static final long serialVersionUID = -3205584607043872222L;
	SylaVik sFrame;

	public SaveAction(String label, SylaVik in_sFrame) {
		super(label);

		sFrame = in_sFrame;
	}

	public void actionPerformed(ActionEvent e) {
		Saver saveTool = new Saver();
		saveTool.save(sFrame.getProject(), sFrame);
	}
}
