package model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * Passes each change of a channel's settings on to the channel. It is saved with the settings, so
 * a channel read from a file still hears its settings.
 */
public class ChannelSettingsHandler implements ActionListener, Serializable {

	private static final long serialVersionUID = -4370531394434937140L;

	/**
	 * Not transient, so writing this handler also writes the channel it points to.
	 */
	AuditoryChannel channel;

	public ChannelSettingsHandler(AuditoryChannel channel) {
		this.channel = channel;
	}

	/**
	 * Tells the channel that one of its settings changed.
	 */
	public void actionPerformed(ActionEvent e) {
		channel.settingsAction(e);
	}
}
