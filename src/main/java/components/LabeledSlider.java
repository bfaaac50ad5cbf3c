package components;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/**
 * A slider over a list of labels: the label at the slider's position is shown above it. Each
 * move sends an ActionEvent with this slider's action command to its action listeners and a
 * ChangeEvent to its change listeners.
 * 
 * It has no check box or description (loadDescription is not called), so the composite
 * enabling methods are not used on it; setEnabled reaches the slider instead.
 */
public class LabeledSlider extends InteractorComposite {

	private static final long serialVersionUID = -2437818612063350532L;

	// The text for each slider position
	Vector<String> labels;
	
	// Shows the label at the slider's position
	JLabel valueLabel;
	
	// Its positions run from 0 to labels.size()-1
	protected JSlider slider;
	
	String actionCommand;

	/**
	 * Builds a slider with no labels yet; setLabels gives it some.
	 */
	public LabeledSlider() {
		// With no labels the slider has only position 0 and shows no text until setLabels is
		// called.
		this(new Vector<String>(), 0);
	}

	/**
	 * Builds a slider over the labels that starts at the label of index initialOffset.
	 */
	public LabeledSlider(Vector<String> labels, int initialOffset) {
		this.labels = labels;
		
		// An empty list keeps the single position 0 and shows no text.
		slider = new JSlider(0, Math.max(labels.size() - 1, 0), 0);
		// JSlider clamps the offset into its range, so with 5 labels an offset of 7 starts at
		// index 4 and a negative one at 0.
		slider.setValue(initialOffset);
		
		valueLabel = new JLabel();
		// Called directly because the change listener is not registered yet, so no event would
		// show the first label.
		showLabel();
		
		setLayout(new BorderLayout());
		add(valueLabel, BorderLayout.NORTH);
		add(slider, BorderLayout.CENTER);
		
		// Registered last, so building the slider sends no events.
		slider.addChangeListener(this);
	}
	
	// Show the label at the slider's position
	private void showLabel() {
		int value = slider.getValue();
		// An empty label list (for example the play range of a channel with no points) shows no
		// text.
		if (value < labels.size()) {
			valueLabel.setText(labels.get(value));
		}
		else {
			valueLabel.setText("");
		}
	}

	/**
	 * Returns the index of the label the slider is at.
	 */
	public int getValue() {
		return slider.getValue();
	}

	/**
	 * Moves the slider to the label of that index; the slider clamps values outside the labels,
	 * so Integer.MAX_VALUE goes to the last label. Listeners hear of it only if the value changes.
	 */
	public void setValue(int value) {
		slider.setValue(value);
	}

	/**
	 * Replaces the labels; the slider's maximum becomes the last index. No event is sent unless
	 * that moves the slider's value or range.
	 */
	public void setLabels(Vector<String> labels) {
		this.labels = labels;
		// A shorter list pulls the value down to the new last index, which sends a change through
		// stateChanged. The max with 0 keeps the range valid for an empty list.
		slider.setMaximum(Math.max(labels.size() - 1, 0));
		// The texts may change while the value stays, which sends no event.
		showLabel();
	}

	/**
	 * Sets the command of the ActionEvents this slider sends.
	 */
	public void setActionCommand(String command) {
		actionCommand = command;
	}

	/**
	 * Hears each change of its own slider: shows the new label, tells the action listeners, then
	 * the change listeners.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		showLabel();
		// The command stays null until setActionCommand is called.
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		super.stateChanged(e);
	}

	/**
	 * Enables or disables the slider and its label along with this panel.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		valueLabel.setEnabled(enabled);
		slider.setEnabled(enabled);
	}

	/**
	 * Gives the panel and the slider the same tool tip.
	 */
	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		slider.setToolTipText(text);
	}
}
