/*
 * Exercises the export wizard end to end. The first test builds a one-graph project, picks formats
 * in the wizard's four combo boxes and exports to a base path in a temporary folder. It then reads
 * each written file back, checking the image size, the count of sounding MIDI notes, the data rows
 * and the page's links. The second test checks that a project with no graph reports failure and
 * writes nothing.
 */
package translator;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.GraphFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportWizardTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ExportWizard wizard;

	@After
	public void tearDown() {
		// The null check covers a test that fails before the wizard is built.
		if (wizard != null) wizard.dispose();
	}

	/**
	 * Sets the selections that the next export call reads, one per combo box, in the order of the
	 * arguments.
	 */
	private void choose(Object image, Object audio, Object data, Object pack) {
		wizard.imageBox.setSelectedItem(image);
		wizard.audioBox.setSelectedItem(audio);
		wizard.dataBox.setSelectedItem(data);
		wizard.packageBox.setSelectedItem(pack);
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void exportsEveryChosenFormat() throws Exception {
		AuditoryGraphProject p = new AuditoryGraphProject(null);
		p.addGraph(GraphFactory.createGraph(GraphFactory.GraphTypes.AccelerationGraph));
		ProjectBuilder.rebuildProject(p);
		AuditoryGraph g = p.getGraphAt(0);
		Float[][] values = p.getArray();
		// Expected note count is one per point on every channel except the x-axis one, so two
		// played channels of 10 points each give 20.
		int playedPoints = 0;
		for (int c = 0; c < g.getChannelCount(); c++) {
			if (!g.getChannelAt(c).isXAxis()) playedPoints += g.getChannelAt(c).getPointCount();
		}
		wizard = new ExportWizard(p);

		// Each of the two passes pairs the i-th visual and i-th data-point constant with MIDI and
		// htm, so both first constants run together, then both second ones.
		for (int i = 0; i < 2; i++) {
			TranslationManager.ExportVisual image = TranslationManager.ExportVisual.values()[i];
			TranslationManager.ExportDataPoints data = TranslationManager.ExportDataPoints.values()[i];
			choose(image, TranslationManager.ExportAuditory.MIDI, data, TranslationManager.ExportPackaging.htm);
			// The base has no extension; each expected file name below is this base plus the
			// lowercased format name.
			String base = new File(folder.getRoot(), "out" + i).getPath();
			wizard.export(base);

			String status = wizard.statusLabel.getText();
			assertTrue(status, status.startsWith("Exported:") && !status.contains("Failed"));

			File imageFile = new File(base + "." + image.name().toLowerCase());
			BufferedImage img = ImageIO.read(imageFile);
			assertEquals(GraphImageExporter.IMAGE_WIDTH, img.getWidth());
			assertEquals(GraphImageExporter.IMAGE_HEIGHT, img.getHeight());

			File midiFile = new File(base + ".midi");
			int notes = 0;
			for (Track t : MidiSystem.getSequence(midiFile).getTracks()) {
				for (int e = 0; e < t.size(); e++) {
					MidiEvent ev = t.get(e);
					if (ev.getMessage() instanceof ShortMessage) {
						ShortMessage m = (ShortMessage) ev.getMessage();
						// A NOTE_ON with velocity 0 acts as a note off, so only positive
						// velocities are counted.
						if (m.getCommand() == ShortMessage.NOTE_ON && m.getData2() > 0) notes++;
					}
				}
			}
			assertEquals(playedPoints, notes);

			String table = read(new File(base + "." + data.name().toLowerCase()));
			if (data == TranslationManager.ExportDataPoints.CSV) {
				List<String> lines = Files.readAllLines(new File(base + ".csv").toPath());
				assertEquals(g.getRowCount(), lines.size());
				for (int r = 0; r < lines.size(); r++) {
					// Each CSV line must be the column 0 and column 1 values joined by a comma;
					// trim drops surrounding whitespace such as a trailing carriage return.
					assertEquals(values[0][r] + "," + values[1][r], lines.get(r).trim());
				}
			} else {
				for (int r = 0; r < g.getRowCount(); r++) {
					// For the other data format, only the second column's values are checked, each
					// inside its own td cell.
					assertTrue(table.contains("<td>" + values[1][r] + "</td>"));
				}
			}

			String page = read(new File(base + ".htm"));
			for (String ext : new String[] {image.name(), "MIDI", data.name()}) {
				String name = "out" + i + "." + ext.toLowerCase();
				// The page must refer to each output by its bare quoted file name, and the next
				// check ensures the temporary folder's absolute path never appears.
				assertTrue(name, page.contains("\"" + name + "\""));
			}
			assertFalse(page.contains(folder.getRoot().getPath()));
		}
	}

	@Test
	public void projectWithoutGraphReportsFailure() {
		wizard = new ExportWizard(new AuditoryGraphProject(null));
		choose(TranslationManager.ExportVisual.PNG, TranslationManager.ExportAuditory.MIDI,
				TranslationManager.ExportDataPoints.CSV, TranslationManager.ExportPackaging.htm);
		wizard.export(new File(folder.getRoot(), "empty").getPath());
		String status = wizard.statusLabel.getText();
		assertTrue(status, status.contains("Failed") && !status.contains("Exported"));
		// An empty folder shows that the failed export left no partial files behind.
		assertEquals(0, folder.getRoot().list().length);
	}
}
