/*
 * Runs the TranslationManager conversion whose toString equals the fired action command, passing
 * it the frame given to setFrame.
 */
package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import translator.TranslationManager;

public class ImportExportHandler extends AbstractAction{

	private static final long serialVersionUID = -2115237593266334882L;

	SylaVik frame;
	
	public void setFrame(SylaVik frame)
	{
		this.frame = frame;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Every conversion is checked by name, and a command that matches none of them does
		// nothing.
		for(TranslationManager.Conversions conversion : TranslationManager.Conversions.values())
			if(conversion.toString().equals(command))
				TranslationManager.convert(frame, conversion);
	}
}
