/*
 * Exercises driver.Sandbox from outside and from inside. Two tests start it in a child JVM with
 * file arguments, then read its printed output and the MIDI file it writes. countNotes reads that
 * file back through javax.sound.midi. The third test builds the window in this JVM through
 * UILoader, then walks its menu bar and component tree.
 */
package driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import userInterface.UILoader;

public class SandboxTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// Runs driver.Sandbox in a child JVM and returns its standard output; fails if it does not end.
	private String runSandbox(String... args) throws Exception {
		// The child uses this JVM's own java binary and class path, so it runs the same code the
		// tests were built against.
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "driver.Sandbox"));
		cmd.addAll(Arrays.asList(args));
		File out = tmp.newFile();
		ProcessBuilder pb = new ProcessBuilder(cmd);
		// The working directory is the temporary folder, so anything the child writes by a
		// relative name lands there and is removed with the rule.
		pb.directory(tmp.getRoot());
		pb.redirectOutput(out);
		// Error output is thrown away rather than piped, so a child that writes a lot of it cannot
		// block on a full pipe that nobody reads.
		pb.redirectError(ProcessBuilder.Redirect.DISCARD);
		Process proc = pb.start();
		// A child that never exits, for example because it left a window open, is killed after 60
		// seconds. The failure message reads args[0], so every call must pass at least one
		// argument.
		if (!proc.waitFor(60, TimeUnit.SECONDS)) {
			proc.destroyForcibly();
			fail("driver.Sandbox " + args[0] + " did not return to the shell");
		}
		// The output file is read only after the child has exited, so it is complete; bytes are
		// decoded with the platform charset.
		return new String(Files.readAllBytes(out.toPath()));
	}

	@Test
	public void csvConvertsToMidiWithOneNotePerPlayedPoint() throws Exception {
		int rows = 5;
		int columns = 3;
		File csv = tmp.newFile("data.csv");
		try (PrintWriter w = new PrintWriter(csv)) {
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < columns; c++) {
					// Column 0 mixes an int with a double in the conditional, so it is promoted
					// and prints as a double: row 2 gives "2.0,10.5,12.0", since (2*3+1)*1.5 =
					// 10.5 and (2*3+2)*1.5 = 12.0.
					w.print((c == 0 ? r : (r * columns + c) * 1.5) + (c < columns - 1 ? "," : "\n"));
				}
			}
		}
		File midi = new File(tmp.getRoot(), "out.midi");

		String stdout = runSandbox(csv.getPath(), midi.getPath());

		assertTrue(stdout, stdout.contains("SSP to MIDI conversion complete."));
		// Column 0 is the time axis; every other column plays one note a row
		assertEquals(rows * (columns - 1), countNotes(midi));

		// A channel whose lowest value is a negative fraction plays that point too
		File negative = tmp.newFile("negative.csv");
		// One data column of four rows, -1.5, 4, 9 and 2, so all four points must sound.
		Files.write(negative.toPath(), "0,-1.5\n1,4\n2,9\n3,2\n".getBytes());
		File negativeMidi = new File(tmp.getRoot(), "negative.midi");
		runSandbox(negative.getPath(), negativeMidi.getPath());
		assertEquals(4, countNotes(negativeMidi));
	}

	/**
	 * Counts NOTE_ON messages with a velocity above zero across all tracks; a NOTE_ON with
	 * velocity 0 acts as a note-off in MIDI, so it is not counted.
	 */
	private static int countNotes(File midi) throws Exception {
		Sequence sequence = MidiSystem.getSequence(midi);
		int notes = 0;
		for (Track track : sequence.getTracks()) {
			for (int i = 0; i < track.size(); i++) {
				if (track.get(i).getMessage() instanceof ShortMessage) {
					ShortMessage m = (ShortMessage) track.get(i).getMessage();
					if (m.getCommand() == ShortMessage.NOTE_ON && m.getData2() > 0) {
						notes++;
					}
				}
			}
		}
		return notes;
	}

	@Test
	public void missingInputFileCancelsWithOneArgument() throws Exception {
		// The file is never created, so the import has nothing to read.
		File missing = new File(tmp.getRoot(), "missing.csv");

		String stdout = runSandbox(missing.getPath());

		assertTrue(stdout, stdout.contains("Import failed.  Cancelling."));
		assertFalse(stdout.contains("conversion complete"));
		// With a single argument, the name checked for output is the input path with ".midi"
		// appended.
		assertFalse(new File(missing.getPath() + ".midi").exists());
	}

	@Test
	public void windowStartsWithMenusAndNoProject() {
		// An empty argument array, so the window opens in this JVM instead of running a
		// conversion.
		new UILoader().determineUserInterface(new String[0]);
		JFrame frame = null;
		// Frame.getFrames lists every frame this JVM has created, including ones from earlier
		// tests; the last visible JFrame found wins.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof JFrame && f.isVisible()) {
				frame = (JFrame) f;
			}
		}
		assertNotNull("no visible window", frame);
		// The window is disposed even when an assertion fails, so it cannot stay open into later
		// tests.
		try {
			JMenuBar bar = frame.getJMenuBar();
			String[] menus = {"File", "Play", "Preferences", "Table", "Help"};
			assertEquals(menus.length, bar.getMenuCount());
			for (int i = 0; i < menus.length; i++) {
				assertEquals(menus[i], bar.getMenu(i).getText());
			}
			List<Component> all = new ArrayList<Component>();
			collect(frame.getContentPane(), all);
			boolean status = false;
			boolean tabsDisabled = false;
			for (Component c : all) {
				// Both flags are OR-ed over every component, so one matching label and one
				// disabled tabbed pane anywhere in the tree are enough.
				status |= c instanceof JLabel && ("Status: No project open.  "
						+ "Create or open a project to enable tabs.").equals(((JLabel) c).getText());
				tabsDisabled |= c instanceof JTabbedPane && !c.isEnabled();
			}
			assertTrue("status line", status);
			assertTrue("tabs disabled", tabsDisabled);
		}
		finally {
			frame.dispose();
		}
	}

	/**
	 * Collects in depth-first pre-order and recurses into every Container, so nested panels and
	 * tabs are searched too.
	 */
	private static void collect(Container parent, List<Component> all) {
		for (Component c : parent.getComponents()) {
			all.add(c);
			if (c instanceof Container) {
				collect((Container) c, all);
			}
		}
	}
}
