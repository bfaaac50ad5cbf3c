/*
 * Drives a full SylaVik window through its menus, table, context panel, open action, position
 * handler and project name field. setUp builds and initializes a fresh window for each test, and
 * tearDown disposes it. The find helpers walk the component tree depth-first and return the first
 * match.
 */
package sylaVik;

import static org.junit.Assert.*;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.GZIPOutputStream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTextField;

import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ChannelMappings;
import model.GraphFactory;

import org.jfree.chart.plot.CategoryMarker;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.ui.Layer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import player.SoundPlayer;
import translator.ProjectBuilder;
import utilities.RenderUtilities;

public class SylaVikTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SylaVik w;

	@Before
	public void setUp() {
		w = new SylaVik();
		// initialize has to run before getFrame is used by the helpers.
		w.initialize();
	}

	@After
	public void tearDown() {
		w.getFrame().dispose();
	}

	// depth first through containers and menus
	private static Component find(Component c, Predicate<Component> match) {
		if (match.test(c)) return c;
		// A JMenu keeps its items in its popup, not among its own children, so getMenuComponents
		// is used; the JMenu check comes first because a JMenu is also a Container.
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			Component found = find(child, match);
			if (found != null) return found;
		}
		return null;
	}

	private <T> T find(Class<T> type) {
		// The search starts at the content pane, and the cast passes null through when nothing
		// matches.
		return type.cast(find(w.getFrame().getContentPane(), type::isInstance));
	}

	private JMenuItem menuItem(String text) {
		// Submenus are skipped, so a menu whose text equals an item's text is never returned in
		// place of that item.
		return (JMenuItem) find(w.getFrame().getJMenuBar(),
				c -> c instanceof JMenuItem && !(c instanceof JMenu) && text.equals(((JMenuItem) c).getText()));
	}

	private String status() {
		// The status line is whatever label sits in the SOUTH slot of the content pane's
		// BorderLayout.
		BorderLayout layout = (BorderLayout) w.getFrame().getContentPane().getLayout();
		return ((JLabel) layout.getLayoutComponent(BorderLayout.SOUTH)).getText();
	}

	private static AuditoryGraphProject generated(GraphFactory.GraphTypes type) {
		AuditoryGraphProject p = new AuditoryGraphProject(null);
		p.addGraph(GraphFactory.createGraph(type));
		ProjectBuilder.rebuildProject(p);
		return p;
	}

	@Test
	public void newProjectItemsOpenGeneratedGraphs() {
		String[] items = {"Blank", "Simple Graph", "Acceleration Graph"};
		// Blank opens one row, and the Simple and Acceleration graphs open ten rows each.
		int[] rows = {1, 10, 10};
		CategoryPlot plot = find(GraphPanel.class).getPlot();
		for (int i = 0; i < items.length; i++) {
			AuditoryGraphProject before = w.getProject();
			menuItem(items[i]).doClick();
			// Each item must put a new project object in the window.
			assertNotSame(items[i], before, w.getProject());
			assertEquals(items[i], rows[i], w.getProject().getGraphAt(0).getRowCount());
			assertEquals("Status: Project opened.", status());
			// The chart has one category column per table row.
			assertEquals(items[i], rows[i], plot.getDataset().getColumnCount());
		}
		// The last item opened is the Acceleration Graph, so row 3 holds 3 * 3 in both the table
		// and series 0 of the chart.
		assertEquals(3.0 * 3.0, (Double) w.getProject().getGraphAt(0).getValueAt(3, 1), 0);
		assertEquals(3.0 * 3.0, plot.getDataset().getValue(0, 3).doubleValue(), 0);
	}

	@Test
	public void deletingSelectedRowsAndColumnsLeavesChannelsAndChartInStep() {
		menuItem("Simple Graph").doClick();
		FrequencyTable table = find(FrequencyTable.class);
		// rows 2 and 9 apart; the last holds the highest value of both channels
		table.setRowSelectionInterval(2, 2);
		// A non-contiguous selection of two rows; deleting them from values 0 to 9 leaves 0, 1 and
		// 3 through 8 in every channel.
		table.addRowSelectionInterval(9, 9);
		menuItem("Delete Row").doClick();
		AuditoryGraph g = w.getProject().getGraphAt(0);
		double[] left = {0, 1, 3, 4, 5, 6, 7, 8};
		for (int i = 0; i < g.getChannelCount(); i++) {
			assertEquals(left.length, g.getChannelAt(i).getPointCount());
			for (int row = 0; row < left.length; row++) {
				assertEquals(left[row], g.getChannelAt(i).getPointAt(row).getFrequency(), 0);
			}
		}
		assertEquals(left.length, find(GraphPanel.class).getPlot().getDataset().getColumnCount());

		// columns 1 and 3 of four
		menuItem("Add Column").doClick();
		menuItem("Add Column").doClick();
		// After two added columns there are four: Time, Value and the two new ones. Deleting
		// columns 1 and 3 leaves Time and the column that was at index 2.
		String kept = g.getColumnName(2);
		table.setColumnSelectionInterval(1, 1);
		table.addColumnSelectionInterval(3, 3);
		menuItem("Delete Column").doClick();
		assertEquals(2, g.getChannelCount());
		assertEquals("Time", g.getColumnName(0));
		assertEquals(kept, g.getColumnName(1));
	}

	@Test
	public void removingADataContextAddedBeforeATimeContextKeepsTheTimeContext() {
		menuItem("Simple Graph").doClick();
		ContextPanel panel = find(ContextPanel.class);
		// The data context is added before the time context, and removing the data context must
		// leave the time context in place.
		button(panel, "Add Data Context").doClick();
		button(panel, "Add Time Context").doClick();
		button(find(DataContextComposite.class), "Remove").doClick();
		AuditoryGraph g = w.getProject().getGraphAt(0);
		assertEquals(1, g.getContextCount());
		assertTrue(g.getContextAt(0).isTimeContext());
	}

	private static JButton button(Component in, String text) {
		return (JButton) find(in, c -> c instanceof JButton && text.equals(((JButton) c).getText()));
	}

	@Test
	public void openReadsSavedProjectAndRejectsOtherFiles() throws Exception {
		// a project shown in the window, its line styled, saved, then another project opened
		menuItem("Acceleration Graph").doClick();
		AuditoryGraphProject p = w.getProject();
		ChannelMappings value = p.getGraphAt(0).getChannelAt(1).getMappingModel();
		value.setGraphLineColor("Black");
		value.setGraphStrokeType(RenderUtilities.FORMAT_TYPES_STRING[1]);
		File file = folder.newFile("saved.ssp");
		// Saved as in ProjectModelTest: a copy with no UI and no listeners, serialized through
		// gzip.
		AuditoryGraphProject save = p.copy();
		save.setUI(null);
		save.clearListeners();
		try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
			out.writeObject(save);
		}
		// Another project is opened first, so opening the file must replace it.
		menuItem("Simple Graph").doClick();
		OpenAction open = new OpenAction("Open Project", w);
		assertTrue(open.open(file.getPath()));
		AuditoryGraphProject opened = w.getProject();
		// The opened project is attached to this window.
		assertSame(w, opened.getUI());
		// The data in the opened project must be deeply equal to the saved project's data.
		assertTrue(Arrays.deepEquals(p.getArray(), opened.getArray()));
		assertEquals("Status: Project opened.", status());
		// the saved line style is drawn at once: Value is the chart's first series
		CategoryItemRenderer renderer = find(GraphPanel.class).getPlotRenderer();
		assertEquals(Color.BLACK, renderer.getItemPaint(0, 0));
		assertNotNull(((BasicStroke) renderer.getItemStroke(0, 0)).getDashArray());

		File text = folder.newFile("notes.txt");
		Files.write(text.toPath(), "not a project".getBytes());
		// A file that is not a project is refused, leaves the current project in place and reports
		// the failure on the status line.
		assertFalse(open.open(text.getPath()));
		assertSame(opened, w.getProject());
		assertTrue(status(), status().startsWith("Status: Could not open"));
	}

	@Test
	public void playerEventsMoveSliderAndMarker() {
		AuditoryGraphProject p = generated(GraphFactory.GraphTypes.SimpleGraph);
		// A standalone panel fed the project directly, apart from the window.
		GraphPanel graphPanel = new GraphPanel();
		graphPanel.setDataset(p);
		CategoryPlot plot = graphPanel.getPlot();
		SoundPlayer player = new SoundPlayer();
		player.loadTracks(p);
		JSlider slider = new JSlider();
		// This slider listener would seek the player; the check further down shows that slider
		// moves made by the handler do not seek.
		slider.addChangeListener(new SliderChangeHandler(player));
		long length = player.getSequenceLength();
		MusicPositionHandler handler = new MusicPositionHandler(slider, plot);
		for (long position : new long[] {length / 8, length * 3 / 8}) {
			player.setSequencePosition(position);
			// adding a listener fires an event: first the handler itself, then a no-op one
			player.addActionListener(position == length / 8 ? handler : e -> { });
			assertEquals(position, slider.getValue());
			assertEquals(length, slider.getMaximum());
			assertEquals("slider must not seek", position, player.getSequencePosition());
			List<Object> m = new ArrayList<Object>();
			for (Layer layer : new Layer[] {Layer.FOREGROUND, Layer.BACKGROUND}) {
				if (plot.getDomainMarkers(layer) != null) m.addAll(plot.getDomainMarkers(layer));
			}
			// Both marker layers together hold exactly one domain marker, so moving removes the
			// old marker.
			assertEquals(1, m.size());
			// one point a tick over the whole length, so the position names the column
			int column = (int) (position * plot.getDataset().getColumnCount() / length);
			assertEquals(plot.getDataset().getColumnKey(column), ((CategoryMarker) m.get(0)).getKey());
		}
	}

	@Test
	public void projectNameRenamesChartTitle() {
		menuItem("Simple Graph").doClick();
		ProjectPanel panel = find(ProjectPanel.class);
		assertNotNull("no Project tab", panel);
		JTextField name = (JTextField) find(panel, c -> c instanceof JTextField);
		name.setText("Falling Bodies");
		// postActionEvent fires the field's action listeners as Enter would; setText alone does
		// not trigger them.
		name.postActionEvent();
		GraphPanel graph = find(GraphPanel.class);
		// The chart field is read directly, which is possible because this test is in the same
		// package.
		assertEquals("Falling Bodies", graph.chart.getTitle().getText());
	}
}
