package userInterface;

import lanveLin.LanveLin;
import sylaVik.SylaVik;

/**
 * Chooses the user interface from the command-line arguments: none starts the window, one or two
 * (input file and optional output file) run the CSV to MIDI command, which then ends the program.
 */
public class UILoader {

	/**
	 * Builds, initializes and runs the interface the arguments call for.
	 */
	public void determineUserInterface(String[] args) {
		if (args.length == 0) {
			SylaVik window = new SylaVik();
			window.initialize();
			window.getFrame().setVisible(true);
			window.run();
		}
		else {
			// Arguments past the second are ignored; without a second, the output file is passed
			// as null.
			LanveLin command = new LanveLin(args[0], args.length > 1 ? args[1] : null);
			command.initialize();
			command.run();
			// The export leaves the MIDI sequencer's thread running, which would keep the
			// program alive; the command returns to the shell here.
			System.exit(0);
		}
	}
}
