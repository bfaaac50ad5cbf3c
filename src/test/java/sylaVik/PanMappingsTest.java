/*
 * PanMappingsHandler connects a ChannelMappings to a PanMappingComposite. The first test edits the
 * composite's controls and reads the results back from the mappings. The second swaps in another
 * mappings with setMappingsModel, checks the composite shows its values, and checks that later
 * edits go only to the new mappings.
 */
package sylaVik;

import static org.junit.Assert.*;

import java.awt.Dimension;

import model.ChannelMappings;

import org.junit.Test;

public class PanMappingsTest {

	@Test
	public void panelEditsReachTheMappings() {
		ChannelMappings mappings = new ChannelMappings();
		PanMappingComposite composite = new PanMappingComposite(new Dimension(350, 0));
		// The handler is not kept in a variable; the listeners it registers on the composite are
		// what the rest of the test relies on.
		new PanMappingsHandler(mappings, composite);

		// Each value is moved away from its default, by -45, +20 and -20, so every setValue is a
		// real change.
		int def = mappings.getPanDefault() - 45, min = mappings.getPanMin() + 20, max = mappings.getPanMax() - 20;
		composite.defaultPan.setValue(def);
		composite.minPan.setValue(min);
		composite.maxPan.setValue(max);
		assertEquals(def, mappings.getPanDefault());
		assertEquals(min, mappings.getPanMin());
		assertEquals(max, mappings.getPanMax());

		assertFalse(mappings.isPanActive());
		// Ticking the checkbox makes pan active in the mappings and enables the composite.
		composite.getCheckBox().doClick();
		assertTrue(mappings.isPanActive());
		assertTrue(composite.isEnabledComposite());

		// the polarity buttons work once pan is active
		assertTrue(mappings.getPanPolarity());
		composite.polarityNegative.doClick();
		assertFalse(mappings.getPanPolarity());
	}

	@Test
	public void swappedMappingsShowAndReceiveEdits() {
		ChannelMappings first = new ChannelMappings();
		PanMappingComposite composite = new PanMappingComposite(new Dimension(350, 0));
		PanMappingsHandler handler = new PanMappingsHandler(first, composite);

		ChannelMappings other = new ChannelMappings();
		// Every field is set to differ from the first mappings, so each check below shows that
		// value was copied into the composite.
		other.setPanActive(!first.isPanActive());
		other.setPanDefault(first.getPanDefault() + 30);
		other.setPanMin(first.getPanMin() + 10);
		other.setPanMax(first.getPanMax() - 10);
		other.setPanPolarity(!first.getPanPolarity());
		handler.setMappingsModel(other);

		assertEquals(other.getPanDefault(), composite.getDefaultPan());
		assertEquals(other.getPanMin(), composite.getMinPan());
		assertEquals(other.getPanMax(), composite.getMaxPan());
		assertEquals(other.getPanPolarity(), composite.isPolarityOn());
		assertEquals(other.isPanActive(), composite.isEnabledComposite());

		// later edits go to the new mappings only
		int firstMin = first.getPanMin();
		// Editing after the swap changes the new mappings and leaves the first one's min
		// untouched.
		composite.minPan.setValue(other.getPanMin() + 5);
		assertEquals(composite.getMinPan(), other.getPanMin());
		assertEquals(firstMin, first.getPanMin());
	}
}
