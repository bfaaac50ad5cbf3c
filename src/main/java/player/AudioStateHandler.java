package player;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import sylaVik.PlayMenu;
import sylaVik.PlayToolBar;
import userInterface.AbstractSandboxUI;

/**
 * Carries out the play, stop, pause, hold and loop commands of the play menu and toolbar on the
 * sound player, and keeps the pause, hold and loop selections of both in step.
 */
public class AudioStateHandler implements ActionListener {

	SoundPlayer player;
	AbstractSandboxUI ui;
	PlayMenu menu;
	PlayToolBar toolBar;
	
	// The current toggle states
	boolean pause = false;
	boolean hold = false;
	boolean loop = false;

	/**
	 * Plays the projects of the given interface on the given player.
	 */
	public AudioStateHandler(SoundPlayer player, AbstractSandboxUI ui) {
		this.player = player;
		this.ui = ui;
	}

	/**
	 * Sets the menu whose check items mirror the toggle states.
	 */
	public void setMenu(PlayMenu menu) {
		this.menu = menu;
	}

	/**
	 * Sets the toolbar whose toggle buttons mirror the toggle states.
	 */
	public void setToolBar(PlayToolBar toolBar) {
		this.toolBar = toolBar;
	}

	/**
	 * Runs the command named by the event's action command: "play", "stop", "pause", "hold" or
	 * "loop". The toggles take their new state from the button that sent the event.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		
		if (command.equals("play")) {
			// Loading the tracks resets the loop points, so the states are applied again after it.
			player.loadTracks(ui.getProject());
			// The loop state is applied on every play, because loading the tracks resets it.
			player.loop(loop);
			if (hold) {
				player.hold(hold);
			}
			player.start();
			
			// Play always leaves the player unpaused and unticks pause in both menu and toolbar,
			// even when it was pressed during a pause.
			pause = false;
			player.pause(pause);
			propagateSelection("pause", pause);
		}
		else if (command.equals("stop")) {
			player.stop();
			
			// The pause is released without player.pause(false), which would start the stopped
			// sequencer again.
			pause = false;
			propagateSelection("pause", pause);
		}
		else if (command.equals("pause")) {
			// The source must be an AbstractButton, such as a check item or toggle button; any
			// other source throws ClassCastException.
			pause = ((AbstractButton) e.getSource()).isSelected();
			player.pause(pause);
			propagateSelection(command, pause);
		}
		else if (command.equals("hold")) {
			hold = ((AbstractButton) e.getSource()).isSelected();
			player.hold(hold);
			// Releasing the hold resets the loop count, so the loop state is applied again.
			if (!hold) {
				// The hold is released first, then the loop is set again.
				player.loop(loop);
			}
			propagateSelection(command, hold);
		}
		else if (command.equals("loop")) {
			loop = ((AbstractButton) e.getSource()).isSelected();
			player.loop(loop);
			propagateSelection(command, loop);
		}
	}
	
	// Mirror a toggle state to the menu and the toolbar
	private void propagateSelection(String command, boolean state) {
		// The menu and toolbar may not be set, and each is mirrored only when present.
		if (menu != null) {
			menu.propagateSelection(command, state);
		}
		if (toolBar != null) {
			toolBar.propagateSelection(command, state);
		}
	}
}
