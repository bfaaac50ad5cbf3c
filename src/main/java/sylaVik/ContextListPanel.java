package sylaVik;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.AuditoryGraph;
import model.ContextModel;

/**
 * A panel used to contain the context composites for an auditory graph in an object-oriented approach.
 */
public class ContextListPanel extends JPanel implements Scrollable, ChangeListener
{
	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 2493257106590039324L;

	/**
	 * Layout manager's constraints.
	 */
	GridBagConstraints constraints = new GridBagConstraints();
	
	/**
	 * Dimension information.
	 */
	int width, time_context_count, time_context_height, data_context_height;
	
	/**
	 * Reference to this panel, to pass into handlers.
	 */
	ContextListPanel thisPanel;
	
	/**
	 * Unique counter for context composites, so they have unique IDs when adding and removing.
	 */
	int composite_id = 0;
	
	/**
	 * Current size of context composites, for scrollable components.
	 */
	Dimension contextSize;
	
	/**
	 * Model containing context data.
	 */
	private AuditoryGraph graph;
	
	/**
	 * Constructor.
	 */
	public ContextListPanel(int width)
	{
		// The measuring composite exists only to learn the preferred size of a data context, which
		// sets the scroll viewport and scroll increments; it is never added to the panel.
		Dimension size = new Dimension(200, 200);
		DataContextComposite dataComposite = new DataContextComposite(size);
		contextSize = dataComposite.getPreferredSize();
		
		thisPanel = this;
		// The width argument is not used; the panel width is fixed at 480 whatever the caller
		// passes.
		this.width = 480;
		time_context_height = 220;
		data_context_height = 220;
		time_context_count = 0;
		
		/* Use flow layout for child composites. */
		setLayout(new FlowLayout());
		updateSize();
	}

	/**
	 * Adds a context to this panel corresponding to the context model supplied.
	 * 
	 * @param model - the model containing the data for the context to be added.
	 */
	public void addTimeContext(ContextModel model)
	{
		// Children are ordered with all time contexts first and all data contexts after, so index
		// i is a time context exactly when i < time_context_count; removeContextID and
		// updateLabels cast on that rule.
		TimeContextComposite timeContext = new TimeContextComposite(getSize());
		
		/* Add remove button to each context. */
		timeContext.setID(composite_id);
		JButton removeButton = createRemoveButton();
		timeContext.loadButton(removeButton);
		
		/* Add listener, place composite after the other time contexts
		 * and before all data contexts. */
		TimeContextHandler handler = new TimeContextHandler(model, timeContext);
		timeContext.addActionListener(handler);
		// Inserting at time_context_count places the new time context after existing time contexts
		// and before the first data context; for example, with 2 time and 3 data contexts it lands
		// at index 2.
		add(timeContext, time_context_count);
		
		time_context_count++;
		
		updateSize();
	}
	
	/**
	 * Adds a context to this panel corresponding to the context model supplied.
	 * 
	 * @param model - the model containing the data for the context to be added.
	 */
	public void addDataContext(ContextModel model)
	{
		DataContextComposite dataContext = new DataContextComposite(getSize());
		
		/* Add remove button to each context. */
		dataContext.setID(composite_id);
		JButton removeButton = createRemoveButton();
		dataContext.loadButton(removeButton);
		
		/* Add listener, place composite at the end of the list
		 * given composite is a data context rather than a time context. */
		DataContextHandler handler = new DataContextHandler(model, dataContext);
		dataContext.addActionListener(handler);
		// The model index and the component index are treated as the same position by
		// removeContextAt; AuditoryGraph.addContext(String) keeps the model in this panel's order.
		add(dataContext, getComponentCount());
		
		updateSize();
		updateLabels();
	}

	/**
	 * Removes the context at the index provided from both this panel and the model containing the context's data.
	 * 
	 * @param index - index of the context to remove.
	 */
	public void removeContextAt(int index)
	{
		// An out-of-range index removes nothing, but size and labels are still refreshed.
		if (index >= 0 && index < getComponentCount())
		{
			remove(index);
			// The model is trimmed at the same index as the panel, which assumes both lists stay
			// in step.
			graph.removeContextAt(index);
			
			/* Update time context count, if necessary. */
			if (index < time_context_count)
			{
				time_context_count--;
			}
		}
		updateSize();
		updateLabels();
	}

	/**
	 * Removes the composite whose remove button holds this ID, casting each child by its position
	 * relative to time_context_count; an unknown ID removes nothing.
	 */
	public void removeContextID(int ID)
	{
		for (int i=0; i<getComponentCount(); i++)
		{
			if (i < time_context_count)
			{
				TimeContextComposite timeComposite = (TimeContextComposite) getComponent(i);
				
				if (timeComposite.getID() == ID)
				{
					removeContextAt(i);
					return;
				}
			}
			else
			{
				DataContextComposite dataComposite = (DataContextComposite) getComponent(i);
				
				if (dataComposite.getID() == ID)
				{
					removeContextAt(i);
					return;
				}
			}
		}
	}
	
	/**
	 * Creates a remove button for a context composite.
	 * 
	 * @return a remove button for a context composite.
	 */
	private JButton createRemoveButton()
	{
		JButton removeButton = new JButton("Remove");
		
		/**
		 * Define remove button functionality.
		 */
		ActionListener removeListener = new ActionListener()
		{
			int id;
			
			{
				// The instance initializer runs once per button, so every button gets its own ID
				// and composite_id advances by one per created composite.
				id = thisPanel.composite_id++;
			}
			
			public void actionPerformed(ActionEvent e)
			{
				/* Find out which composite is being removed, and remove it. */
				thisPanel.removeContextID(id);
			}
		};
		removeButton.addActionListener(removeListener);
		
		return removeButton;
	}
	
	/**
	 * Update size of this frame based on child composite dimensions.
	 */
	private void updateSize()
	{
		int data_context_count = getComponentCount()-time_context_count;
		// The height is a fixed amount per composite; for example, 2 time and 3 data contexts at
		// 220 each give 1100.
		int height = time_context_count*time_context_height+data_context_count*data_context_height;
		setPreferredSize(new Dimension(width, height));
		setMinimumSize(new Dimension(width, height));
		// Toggling visibility forces the parent scroll pane to lay out again with the new
		// preferred size.
		setVisible(false);
		setVisible(true);
	}
	
	/**
	 * Automatically updates labels on data context while maintaining previous selection.
	 */
	private void updateLabels()
	{
		Vector<String> labels = new Vector<String>();
		
		// This requires graph to be set already; labels are numbered from 1, such as "1 (name)".
		for (int i=0; i<graph.getChannelCount(); i++)
		{
			String name = graph.getChannelAt(i).getSettingsModel().getChannelName();
			String index = Integer.toString(i+1);
			
			labels.add(index+" ("+name+")");
		}
		
		for (int i=0; i<getComponentCount(); i++)
		{
			// Only indices at or past time_context_count hold data contexts.
			if (i > time_context_count-1)
			{
				DataContextComposite dataComposite = (DataContextComposite) getComponent(i);
				dataComposite.setDataOptions(labels);
			}
		}
	}

	public void setGraph(AuditoryGraph g)
	{
		graph = g;
		graph.addChangeListener(this);
		// Existing children are cleared before rebuilding from the model so the panel mirrors the
		// graph's context list.
		resetAll();
		
		for (int i=0; i<graph.getContextCount(); i++)
		{
			ContextModel model = graph.getContextAt(i);
			
			// A context that is neither time nor data is skipped, which leaves panel and model
			// indices out of step.
			if (model.isTimeContext())
			{
				addTimeContext(model);
			}
			else if (model.isDataContext())
			{
				addDataContext(model);
			}
		}
	}
	
	public void graphUpdate()
	{
		/* The user may have deleted channels, so update labels in case context names need to be changed. */
		updateLabels();
	}

	public void resetAll()
	{
		removeAll();
		updateSize();
		updateLabels();
		// The count is reset after updateSize, so that call still uses the old count against zero
		// children and may give a negative data count.
		time_context_count = 0;
	}

	@Override
	public Dimension getPreferredScrollableViewportSize()
	{
		Dimension preferredSize = new Dimension(contextSize);
		preferredSize.width += 20;
		return preferredSize;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect,
			int orientation, int direction)
	{
		return contextSize.height;
	}

	@Override
	public boolean getScrollableTracksViewportHeight()
	{
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportWidth()
	{
		return false;
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect,
			int orientation, int direction)
	{
		// The unit increment is larger than the block increment by the 15-pixel border.
		return contextSize.height+15; // set some border
	}
	
	/**
	 * Fired when the graph model has been updated.
	 */
	@Override
	public void stateChanged(ChangeEvent e)
	{
		graphUpdate();
	}
}
