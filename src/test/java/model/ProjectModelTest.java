/*
 * Tests the project model and the CSV translator. A project is saved and read back through gzipped
 * Java serialization, and both copies must pass later edits to their listeners. Other tests check
 * change events, the graphs GraphFactory builds, hasNoData, CSV import and export, and a rebuild
 * over a graph that has no channels. The newProject helper calls ProjectBuilder.rebuildProject
 * only after the graph is added, and the project tests work on what that leaves.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import translator.CSVTranslator;
import translator.ProjectBuilder;

public class ProjectModelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// A project as NewAction builds it
	private static AuditoryGraphProject newProject(GraphFactory.GraphTypes type) {
		// No user interface is attached to this project.
		AuditoryGraphProject p = new AuditoryGraphProject(null);
		p.addGraph(GraphFactory.createGraph(type));
		ProjectBuilder.rebuildProject(p);
		return p;
	}

	@Test
	public void savedProjectReadsBackAndBothKeepPassingChangesOn() throws Exception {
		AuditoryGraphProject p = newProject(GraphFactory.GraphTypes.AccelerationGraph);
		AuditoryGraph g = p.getGraphAt(0);
		// Two contexts in this order; the read-back graph must hold them in the same order.
		g.addContext("time context type");
		g.addContext("data context type");
		ChannelMappings mappings = g.getChannelAt(1).getMappingModel();
		// Pitch max is raised by 7 so it no longer matches a fresh mapping; reading it back proves
		// it was stored and not rebuilt from defaults.
		mappings.setPitchMax(mappings.getPitchMax() + 7);
		g.getChannelAt(1).getSettingsModel().setChannelName("Speed");

		// Written as Saver writes it, read as OpenAction reads it
		File file = tmp.newFile("p.ssp");
		// The copy is what gets stripped of its UI and listeners, so the original p keeps its
		// listeners for the loop further down.
		AuditoryGraphProject saved = p.copy();
		saved.setUI(null);
		saved.clearListeners();
		// Closing the ObjectOutputStream also closes the GZIP stream and writes the gzip trailer,
		// which must happen before the file is read.
		try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
			out.writeObject(saved);
		}
		AuditoryGraphProject read;
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(file)))) {
			read = (AuditoryGraphProject) in.readObject();
		}

		AuditoryGraph rg = read.getGraphAt(0);
		assertEquals(g.getChannelCount(), rg.getChannelCount());
		for (int c = 0; c < g.getChannelCount(); c++) {
			AuditoryChannel a = g.getChannelAt(c);
			AuditoryChannel b = rg.getChannelAt(c);
			assertEquals(a.getSettingsModel().getChannelName(), b.getSettingsModel().getChannelName());
			assertEquals(a.getSettingsModel().getChannelType(), b.getSettingsModel().getChannelType());
			assertEquals(a.getPointCount(), b.getPointCount());
			for (int i = 0; i < a.getPointCount(); i++) {
				// The delta is 0, so every point must come back exactly.
				assertEquals(a.getPointAt(i).getFrequency(), b.getPointAt(i).getFrequency(), 0);
			}
		}
		assertEquals(mappings.getPitchMax(), rg.getChannelAt(1).getMappingModel().getPitchMax());
		assertEquals(2, rg.getContextCount());
		assertTrue(rg.getContextAt(0).isTimeContext());
		assertTrue(rg.getContextAt(1).isDataContext());

		// Both the read project and the still open original pass later edits on
		for (AuditoryGraphProject q : new AuditoryGraphProject[] {read, p}) {
			// Single-element arrays let the lambda change a counter and a source, since a lambda
			// may capture only effectively final locals.
			int[] events = {0};
			Object[] source = {null};
			q.addChangeListener(e -> { events[0]++; source[0] = e.getSource(); });
			int before = events[0];
			// The cell value is given as a String, and getValueAt must then return the Double 7.0.
			q.getGraphAt(0).setValueAt("7", 2, 1);
			assertTrue("table edit", events[0] > before);
			// The event source must be the project itself, not the graph or the channel that
			// changed.
			assertSame(q, source[0]);
			assertEquals(7.0, (Double) q.getGraphAt(0).getValueAt(2, 1), 0);
			// A channel change reaches the project only through the channel listeners
			before = events[0];
			q.getGraphAt(0).getChannelAt(1).getSettingsModel().setChannelName("Renamed");
			assertTrue("channel change", events[0] > before);
		}
	}

	@Test
	public void channelSettingsChangeReachesChannelActionListenersOnce() {
		// A bare graph outside any project, so only the graph's own channel action listeners are
		// involved.
		AuditoryGraph g = GraphFactory.createGraph(GraphFactory.GraphTypes.SimpleGraph);
		int[] actions = {0};
		g.addChannelActionListener(e -> actions[0]++);
		ChannelSettings settings = g.getChannelAt(1).getSettingsModel();

		// Only real changes fire: the second identical name and the second identical active flag
		// add nothing, and each real change adds exactly one action.
		settings.setChannelName("x");
		assertEquals(1, actions[0]);
		settings.setChannelName("x");
		assertEquals(1, actions[0]);
		settings.setChannelActive(!settings.isChannelActive());
		assertEquals(2, actions[0]);
		settings.setChannelActive(settings.isChannelActive());
		assertEquals(2, actions[0]);
	}

	@Test
	public void factoryBuildsEachGraphTypeAndNewChannelsGetDistinctNames() {
		for (GraphFactory.GraphTypes type : GraphFactory.GraphTypes.values()) {
			AuditoryGraph g = GraphFactory.createGraph(type);
			assertEquals(2, g.getChannelCount());
			assertSame(g.getChannelAt(0), g.getXAxisChannel());
			assertFalse(g.getChannelAt(1).isXAxis());
			assertEquals("Time", g.getColumnName(0));
			assertEquals("Value", g.getColumnName(1));
			// NewGraph starts with one row and every other type with ten.
			int rows = (type == GraphFactory.GraphTypes.NewGraph) ? 1 : 10;
			assertEquals(type.toString(), rows, g.getRowCount());
			for (int t = 0; t < rows; t++) {
				// The acceleration graph holds t squared, so row 3 has 9; the other types hold t
				// itself.
				double value = (type == GraphFactory.GraphTypes.AccelerationGraph) ? t * t : t;
				assertEquals(t, g.getChannelAt(0).getPointAt(t).getFrequency(), 0);
				assertEquals(type.toString(), value, g.getChannelAt(1).getPointAt(t).getFrequency(), 0);
			}
			// Added columns (Table menu) must not share a name: the chart keys its lines by name
			g.addDefaultChannel();
			g.addDefaultChannel();
			Set<String> names = new HashSet<String>();
			for (int c = 0; c < g.getColumnCount(); c++) {
				names.add(g.getColumnName(c));
			}
			// The set is only as large as the column count when no two names are equal.
			assertEquals(g.getColumnCount(), names.size());
		}
	}

	@Test
	public void hasNoDataOnlyWithoutRows() {
		AuditoryGraphProject p = new AuditoryGraphProject(null);
		// A project with no graphs has no data.
		assertTrue(p.hasNoData());
		AuditoryGraph empty = new AuditoryGraph();
		// A graph with a channel but no points still counts as having no data.
		empty.addDefaultChannel();
		p.addGraph(empty);
		assertTrue(p.hasNoData());
		assertFalse(newProject(GraphFactory.GraphTypes.NewGraph).hasNoData());
	}

	@Test
	public void csvImportKeepsSignsExponentsAndEveryRow() throws Exception {
		// A header, signs, an exponent, lines ending in a comma, a short row and a long row
		File file = tmp.newFile("in.csv");
		// The header is skipped. Row 0 ends in a comma, row 1 has a trailing space, row 2 is short
		// and row 3 has four cells, which makes four channels. -1.5e1 must read as -15.
		Files.write(file.toPath(), "time,x-axis\n0,-1.5e1,\n1,-4,-2 \n2,-9\n3,-2,6,7\n".getBytes());
		AuditoryGraphProject p = new AuditoryGraphProject(null);

		assertTrue(new CSVTranslator().importToApplication(file.getPath(), p));

		// Column-major, one array per channel; cells that a row lacks read as 0, so channel 3 is 0
		// everywhere except 7 in row 3.
		float[][] expected = {{0, 1, 2, 3}, {-15, -4, -9, -2}, {0, -2, 0, 6}, {0, 0, 0, 7}};
		AuditoryGraph g = p.getGraphAt(0);
		assertEquals(expected.length, g.getChannelCount());
		for (int c = 0; c < expected.length; c++) {
			assertEquals(expected[c].length, g.getChannelAt(c).getPointCount());
			for (int row = 0; row < expected[c].length; row++) {
				assertEquals(expected[c][row], g.getChannelAt(c).getPointAt(row).getFrequency(), 1e-6);
			}
		}
		// An all-negative channel plays up to its true maximum
		AuditoryChannel negative = g.getChannelAt(1);
		// Channel 1 holds -15, -4, -9 and -2, so its max is -2 and its play range runs from -15 to
		// -2.
		assertEquals(-2, negative.statistic("max"), 0);
		assertEquals(-2, negative.getSettingsModel().getMaxPlayRange());
		assertEquals(-15, negative.getSettingsModel().getMinPlayRange());

		// A file with no numbers is refused and leaves the project as it was
		File empty = tmp.newFile("empty.csv");
		// Only a header, so there are no numbers to import.
		Files.write(empty.toPath(), "time,value\n".getBytes());
		assertFalse(new CSVTranslator().importToApplication(empty.getPath(), p));
		// After the refused import the same graph object is still in place with its four channels.
		assertSame(g, p.getGraphAt(0));
		assertEquals(expected.length, g.getChannelCount());
	}

	@Test
	public void rebuildPassesOverALaterGraphWithoutChannels() {
		AuditoryGraphProject p = newProject(GraphFactory.GraphTypes.SimpleGraph);
		// Channel 0 is given another type before the rebuild, and the rebuild must still leave it
		// as the x-axis.
		p.getGraphAt(0).getChannelAt(0).getSettingsModel().setChannelType(ChannelSettings.TYPES[1]);
		p.addGraph(new AuditoryGraph());

		ProjectBuilder.rebuildProject(p);

		assertTrue(p.getGraphAt(0).getChannelAt(0).isXAxis());
		// The rebuild handles the channelless graph without failing and leaves it with zero
		// channels.
		assertEquals(0, p.getGraphAt(1).getChannelCount());
	}

	@Test
	public void csvExportWritesOneLinePerRowWithEveryChannel() throws Exception {
		AuditoryGraphProject p = newProject(GraphFactory.GraphTypes.AccelerationGraph);
		AuditoryGraph g = p.getGraphAt(0);
		g.addDefaultChannel();
		// Row 3 of the added third column holds 2.5; each exported cell is compared with whatever
		// the model holds.
		g.setValueAt("2.5", 3, 2);
		File file = tmp.newFile("out.csv");

		CSVTranslator exporter = new CSVTranslator();
		exporter.exportFromApplication(file.getPath(), p);
		// exportFromApplication only takes the path and project; the file is written by run, and
		// getSuccess is read after it.
		exporter.run();

		assertTrue(exporter.getSuccess());
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(g.getRowCount(), lines.size());
		for (int row = 0; row < lines.size(); row++) {
			// Each row is one line, with one comma-separated cell per channel in channel order,
			// compared as floats within 1e-6.
			String[] cells = lines.get(row).split(",");
			assertEquals(g.getChannelCount(), cells.length);
			for (int c = 0; c < cells.length; c++) {
				double expected = g.getChannelAt(c).getPointAt(row).getFrequency();
				assertEquals(expected, Float.parseFloat(cells[c]), 1e-6);
			}
		}
	}
}
