package sylaVik;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import model.AuditoryGraph;
import model.ContextModel;

/**
 * Panel used for handling context lists.
 */
public class ContextPanel extends JPanel
{
	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 3437517627429515022L;

	/**
	 * UI components
	 */
	ContextListPanel contextListPanel;
	
	/**
	 * References.
	 */
	ContextPanel thisPanel = this;
	
	/**
	 * Optimal dimensional values.
	 */
	Dimension size = getPreferredSize();
	
	/**
	 * Model containing the context information.
	 */
	AuditoryGraph graph;
	
	public ContextPanel()
	{
		/* Set panel dimensions. */
		size.height = 450;
		// This width is passed to ContextListPanel, which does not use it.
		size.width = 480;
		this.setPreferredSize(size);
		
		/* Instantiate components. */
		contextListPanel = new ContextListPanel(size.width);
		// The vertical bar is always shown and the horizontal bar never, so the list scrolls only
		// vertically; the list panel does not track viewport width.
		JScrollPane contextScrollPane = new JScrollPane(contextListPanel);
		contextScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		contextScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		contextScrollPane.setPreferredSize(size);
		contextScrollPane.setMaximumSize(size);
		contextScrollPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		
		/* Instantiate layout and components. */
		this.setLayout(new GridBagLayout());
		JPanel blankPanel = new JPanel();
		blankPanel.setPreferredSize(new Dimension(250, size.height));
		
		/* Buttons for adding contexts. */
		JButton addTimeContextButton = new JButton("Add Time Context");
		JButton addDataContextButton = new JButton("Add Data Context");
		
		/* Add listeners. */
		setListeners(addTimeContextButton, addDataContextButton);
		
		/* Instantiate Swing constraints. */
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1;
		constraints.gridwidth = 1;
		
		/* List each context on the left. */
		constraints.gridy = 0;
		constraints.gridx = 0;
		this.add(contextScrollPane, constraints);
		
		/* Add blank space to the right of the context list. */
		constraints.gridx++;
		this.add(blankPanel, constraints);
		
		/* Place the add buttons on the next row. */
		constraints.gridwidth = 1;
		constraints.gridy++;
		constraints.gridx = 0;
		this.add(addTimeContextButton, constraints);
		constraints.gridx++;
		this.add(addDataContextButton, constraints);
	}
	
	/**
	 * This must be called before either add button is pressed, since the listeners call
	 * graph.addContext directly.
	 */
	public void setGraph(AuditoryGraph g)
	{
		graph = g;
		contextListPanel.setGraph(g);
	}

	private void setListeners(JButton addTimeContextButton, JButton addDataContextButton)
	{
		/**
		 * Add a time context.
		 */
		ActionListener timeListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The model entry is created first and the composite is added after it; both go
				// after the time contexts and ahead of the data contexts.
				ContextModel model = graph.addContext("time context type");
				thisPanel.contextListPanel.addTimeContext(model);
			}
		};
		addTimeContextButton.addActionListener(timeListener);
		
		/**
		 * Add a data context.
		 */
		ActionListener dataListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ContextModel model = graph.addContext("data context type");
				thisPanel.contextListPanel.addDataContext(model);
			}
		};
		addDataContextButton.addActionListener(dataListener);
	}
}
