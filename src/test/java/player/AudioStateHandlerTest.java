/*
 * The test wires AudioStateHandler into a PlayToolBar and a PlayMenu that share one handler. It
 * clicks a control on one side, then checks the SoundPlayer and the matching control on the other
 * side. The helpers find each control by its label and throw AssertionError when it is missing, so
 * renaming a label fails the test.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import model.AuditoryGraphProject;
import model.GraphFactory;
import model.GraphFactory.GraphTypes;

import org.junit.Test;

import sylaVik.PlayMenu;
import sylaVik.PlayToolBar;
import translator.ProjectBuilder;
import userInterface.AbstractSandboxUI;

public class AudioStateHandlerTest {

	/**
	 * Only the toolbar's direct children are searched.
	 */
	private static AbstractButton button(PlayToolBar bar, String text) {
		for (Component c : bar.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
		}
		throw new AssertionError("no toolbar button " + text);
	}

	/**
	 * Only the menu's top-level items are searched, by index.
	 */
	private static JMenuItem item(PlayMenu menu, String text) {
		for (int i = 0; i < menu.getItemCount(); i++) {
			if (text.equals(menu.getItem(i).getText())) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	@Test
	public void playBarAndPlayMenuDriveThePlayerAndStayInStep() {
		// An anonymous subclass whose instance initializer fills the protected project field. Its
		// abstract methods are no-ops, so no real window is needed.
		AbstractSandboxUI ui = new AbstractSandboxUI() {
			{
				// The project's UI is this stub, and the handler reads the project from it when
				// Play is pressed.
				project = new AuditoryGraphProject(this);
				project.addGraph(GraphFactory.createGraph(GraphTypes.SimpleGraph));
				ProjectBuilder.rebuildProject(project);
			}
			public void setStatus(String text) {}
			public void initialize() {}
			public void announceProjectStatus(boolean active, AuditoryGraphProject p) {}
			public void run() {}
		};
		SoundPlayer player = new SoundPlayer();
		// The menu and the toolbar are both built on this one handler; that shared handler is what
		// the in-step checks below rely on.
		AudioStateHandler handler = new AudioStateHandler(player, ui);
		PlayMenu menu = new PlayMenu("Play", handler);
		PlayToolBar bar = new PlayToolBar(handler);

		// Play loads the interface's project, one tick a point, and starts it
		button(bar, "Play").doClick();
		assertTrue(player.isRunning());
		// One note is loaded for each point of channel 1, the played channel of a SimpleGraph.
		assertEquals(ui.getProject().getGraphAt(0).getChannelAt(1).getPointCount(), player.getNoteCount());

		button(bar, "Loop").doClick();
		// Loop pressed on the toolbar shows as selected in the menu.
		assertTrue(item(menu, "Loop").isSelected());

		// Pause from the menu stops the player and shows on the toolbar; Play releases it
		item(menu, "Pause").doClick();
		assertFalse(player.isRunning());
		assertTrue(button(bar, "Pause").isSelected());
		// Play after a pause resumes the player and clears Pause on both the toolbar and the menu.
		button(bar, "Play").doClick();
		assertTrue(player.isRunning());
		assertFalse(button(bar, "Pause").isSelected() || item(menu, "Pause").isSelected());

		// Stop while paused releases the pause without starting the player again
		button(bar, "Pause").doClick();
		assertTrue(item(menu, "Pause").isSelected());
		button(bar, "Stop").doClick();
		assertFalse(player.isRunning());
		assertFalse(button(bar, "Pause").isSelected() || item(menu, "Pause").isSelected());

		// Hold is mirrored both ways
		button(bar, "Hold").doClick();
		assertTrue(item(menu, "Hold").isSelected());
		item(menu, "Hold").doClick();
		assertFalse(button(bar, "Hold").isSelected());
	}
}
