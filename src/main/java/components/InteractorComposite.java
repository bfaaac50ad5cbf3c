package components;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * 
 * The template for an Interactor, the primary mechanism for engaging the user and soliciting
 * modifications to the model. 
 * 
 * Presently it allows for disabling and enabling both the entire interactor as well as 
 * toggling the components of an interactive element through a checkbox.
 * 
 * It also provides a fixed template for registering listeners anticipating change events, 
 * allowing specialized components to decide when to fire such events.
 */
public abstract class InteractorComposite extends JPanel 
	implements ActionListener, ChangeListener 
{
	/**
	 * Anonymous listeners below use this alias because "this" inside them means the listener
	 * object, not the panel.
	 */
	InteractorComposite composite = this;
	public static final String ACTIVE_COMMAND = "activation command";
	private boolean enabled_composite;
	
	protected GridBagConstraints constraints = new GridBagConstraints();
	
	// Centralized check box
	protected JCheckBox activeCheckBox;
	
	// Generic label (name of instrument)
	JLabel interactorLabel;

	// Controls in this are left enabled if possible (regardless of the 
	// enabled state of the InteractorComposite itself)
	private Vector<JComponent> alwaysOnComponents = new Vector<JComponent>();
	
	// Mouse listener for label description...
	MouseAdapter labelListener;

	/**
	 * Adds the check box and the label as the first two children, which setPartsEnabled relies on
	 * by starting at index 2. Call it before adding other controls and before anything touches
	 * activeCheckBox. Each call places its pair on the next grid row.
	 */
	protected void loadDescription(String label) {
	    labelListener = new MouseAdapter() {
	    	/**
	    	 * Clicking on the label toggles setting of enabled/disabled for the panel.
	    	 */
	    	public void mouseClicked(MouseEvent e) {
				composite.setEnabledComposite(!composite.isEnabledComposite());
				// The event's source is the mouse adapter, not the check box or the panel.
				composite.fireActionPerformed(new ActionEvent(this, 
	    				0, ACTIVE_COMMAND));
		    }
		};
		
	    // Load the JCheckBox.
		activeCheckBox = new JCheckBox();
		activeCheckBox.setSelected( true );
		enabled_composite = true;
	    activeCheckBox.setToolTipText("Enable/Disable this setting.");
	    activeCheckBox.setActionCommand(ACTIVE_COMMAND);
	    
	    // Load the label description. 
	    interactorLabel = new JLabel(label);
	    
	    // Place these items in the panel.
	    constraints.gridx = 0;
	    constraints.gridy++;
	    add(activeCheckBox, constraints);
	    constraints.gridx++;
	    add(interactorLabel, constraints);
	    
	    // Register Listeners:
	    ActionListener activateListener = new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// The cast holds because this listener is only registered on activeCheckBox.
	        	JCheckBox checkbox = (JCheckBox) e.getSource();
	            boolean b = checkbox.isSelected();
	        	composite.setEnabledComposite( b );
	        }
	    };	    
	    // Both listeners get every click: this panel forwards it to its own action listeners, and
	    // the other applies the new selection as the enabled state.
	    activeCheckBox.addActionListener(this);
	    activeCheckBox.addActionListener(activateListener);	    		
		interactorLabel.addMouseListener(labelListener);
	}

	/**
	 * Return whether the Interactor is currently enabled. 
	 */
	public boolean isEnabledComposite() {
		return enabled_composite;
	}
	
    /**
     * Set the component as enabled.
     */
	public void enableComposite() {
		setEnabledComposite(true);
	}

	 /**
     * Set the component as disabled.
     */
	public void disableComposite() {
		setEnabledComposite(false);
	}
	
	/**
	 * Pushes the enabled state for the composite to its check box and 
	 * contained fields.
	 * 
	 * If deselected, alwaysOnComponents will be enabled.
	 *	
	 * @param b
	 */
	public void setEnabledComposite( boolean b ) {
		// Both the flag and the check box selection follow b, so the label click and the check box
		// stay in step.
		enabled_composite = b;
		setPartsEnabled( b );
	}

	/**
	 * Enables or disables the check box itself.
	 * 
	 * @param b
	 */
	public void enableCheckBox( boolean b ) {
		activeCheckBox.setEnabled( b );
	}

	public boolean isCheckBoxEnabled() {
		return activeCheckBox.isEnabled();
	}

	public JCheckBox getCheckBox() {
		return activeCheckBox;
	}
	
	protected void setPartsEnabled( boolean b ) {
	    // setSelected fires no ActionEvent, so this does not loop back through the check box's
	    // action listeners.
	    activeCheckBox.setSelected( b );
	    
	    // Begin at index 2 which is outside of the check box
	    // and label with description.
		for (int i = 2; i < getComponentCount(); i++) {
            // Every child added after the check box and label must be a JComponent, or this cast
            // throws ClassCastException.
            JComponent c = (JComponent)getComponent(i);
            c.setEnabled( b );
		}
		
		// In the case of deactivating a panel, ensure the contents 
		// of the alwaysOnComponents are still enabled.
		// (i.e., not to be disabled if the panel is).
		if (b == false) {
			// Runs after the loop so these components end up enabled even if the loop just
			// disabled them; they need not be children of this panel.
			for (int i = 0; i < alwaysOnComponents.size(); i++) {
	            alwaysOnComponents.get(i).setEnabled(true);
			}
		}
	}
	
	public String getLabel() {
	    return interactorLabel.getText();
	}
	
	public void setLabel(String label) {
	    interactorLabel.setText(label);
	}
	
	/**
	 * 
	 * A slight problem with removing the visibility of components.
	 * 
	 * 	If we include a panel with eight components and disable the first 6,
	 * 	when we set the enabled state of the six which are disabled, those 
	 * 	components will remain disabled upon re-enablement. 
	 * 
	 * If we set the alwaysOn state of the same components, even if they exist 
	 * outside the containing panel, those components that had been so activated
	 * will remain on regardless of that individual components state.
	 *
	 * @param component
	 */
	public void addAlwaysOnComponent(JComponent component) {
		alwaysOnComponents.add(component);
	}
	
	public void clearAlwaysOnComponents() {
		alwaysOnComponents.clear();
	}

	// -----------------------------------------------------------------------
	// The following are the change listener interface fields used with
	// the composite
	
	    public void addChangeListener(ChangeListener l) {
	        // Adding a listener fires a state change at once, so every registered change listener,
	        // including the new one, is notified.
	        listenerList.add(ChangeListener.class, l);
	        fireStateChanged();
	    }
	    public void removeChangeListener(ChangeListener l) {
	        listenerList.remove(ChangeListener.class, l);
	    }
	    public void clearListeners() {
	        // The change and action listeners share this one list, so replacing it drops both
	        // kinds.
	        listenerList = new EventListenerList();
	    }

	    
	// -----------------------------------------------------------------------
	// The following are the Action Listener interface fields for  
	// the composite
	    
    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
        // Adding an action listener fires a ChangeEvent, not an ActionEvent.
        fireStateChanged();
    }
    
    /**
     * Removes l from the action listeners.
     */
    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }
    
    public void clearActionListeners() {
        // Only the action listeners go; the change listeners share the list and stay.
        for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
            listenerList.remove(ActionListener.class, l);
        }
    }

    
	// -----------------------------------------------------------------------
	// The following are the mechanisms for firing 
	//		stateChanges 
	//			( and subsequently, 
	//				ChangeEvents )
	//		as well as 
	//		actionPerformed 
	//			( and subsequently, 
	//				ActionEvents
	//
	// when the state or a component of the composite is altered.
    
    /** Hook to fire state changes to all listening objects */
    protected void fireStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        
        // Process the listeners last to first, notifying
        // those that are interested in this event
        ChangeEvent e = new ChangeEvent(this);
        
        // The list stores (class, listener) pairs, so stepping by two from the end notifies the
        // most recently added listener first.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ChangeListener.class) {
                ((ChangeListener)listeners[i+1]).stateChanged(e);
            }
        }
    }
    
    
    /** Hook to fire action events to all listening objects */
    protected void fireActionPerformed(ActionEvent e) {
        Object[] listeners = listenerList.getListenerList();
        
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ActionListener.class) {
                ((ActionListener)listeners[i+1]).actionPerformed( e );        
            }
        }
    }    

	       
	        
	/** Forward change events to the listeners of this composite. */
	public void stateChanged(ChangeEvent e) {
	    // The forwarded event's source is this composite, not the original sender.
	    fireStateChanged();
	}

	/** Listener for the enable/disable of the component */
	public void actionPerformed(ActionEvent e) {
	    // The event is passed on unchanged, keeping its original source and command.
	    fireActionPerformed(e);
	}

}
