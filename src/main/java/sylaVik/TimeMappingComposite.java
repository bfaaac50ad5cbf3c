/*
 * Shows two sliders that pick the start and end of graph playback on a fixed 0:00–2:00 scale in
 * one-second steps. The constructor builds the sliders, then sets their commands for
 * TimeMappingsHandler. The getters and setters use the slider index, which equals the number of
 * seconds.
 */
package sylaVik;

import components.InteractorComposite;
import components.LabeledSlider;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

public class TimeMappingComposite extends InteractorComposite {
	private static final long serialVersionUID = -1217503761735144869L;
	int width;

	LabeledSlider beginTime;
	LabeledSlider endTime;
	
	public TimeMappingComposite(Dimension d) {
		super();
		width = (int) d.getWidth();
		
		setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = .5;
		
		// loadTimes increments gridy before each slider, so the rows advance from this starting
		// value.
		constraints.gridx = -1;
		constraints.gridy = -1;
		
		loadPanel();
		// The sliders must exist before listeners can be attached, so loadPanel runs first.
		setListeners();
		
		setEnabledComposite(true);
		enableCheckBox(false);
	}
	
	private void setListeners() {		
		beginTime.addActionListener(this);
		endTime.addActionListener(this);
		
		beginTime.setActionCommand(TimeMappingsHandler.UI_START_CHANGED);
		endTime.setActionCommand(TimeMappingsHandler.UI_END_CHANGED);
	}
	
	private void loadPanel() {
		loadDescription("Time");
		
		loadTimes();
	}
	
	private void loadTimes() {
		// The loop yields 60 labels for minute 0, 60 for minute 1 and one for minute 2, which
		// makes 121 labels. Index i therefore means i seconds.
		Vector<String> timeStrings = new Vector<String>();
		
		String total = "2:00";
		
		for (int i = 0; i < 3; ++i) {
			String minute = Integer.toString(i);
			minute += ":";
			
			// The last minute only contributes "2:00"
			for (int j = 0; j < 60 && !(i == 2 && j != 0); ++j) {
				String second = Integer.toString(j);
				if (second.length() < 2) {
					second = "0" + second;
				}

				// For example, i=1 and j=5 give "1:05/2:00", which is index 65.
				String time = minute + second + "/" + total;
				timeStrings.add(time);
			}
		}
		
		// Both sliders share the same labels. Start defaults to index 0 ("0:00/2:00") and end to
		// index 10 ("0:10/2:00").
		beginTime = new LabeledSlider(timeStrings, 0);
		endTime = new LabeledSlider(timeStrings, 10);
		
		beginTime.setToolTipText("The starting time to play the graph.");
		endTime.setToolTipText("The time to end the graph.");
		
		constraints.gridx = 1;
		constraints.gridy++;
		
		add(beginTime, constraints);
		
		constraints.gridy++;
		add(endTime, constraints);
	}
	
//Setters and Getters
	
//	Begin Time
	public int getBeginTime() {
		// Returns seconds from 0 to 120.
		return beginTime.getValue();
	}
	
	public void setBeginTime(int beginTime) {
		this.beginTime.setValue(beginTime);
	}
	
//	End Time
	public int getEndTime() {
		return endTime.getValue();
	}
	
	public void setEndTime(int endTime) {
		this.endTime.setValue(endTime);
	}
}
