/*
 * Writes a project's data array to a file as a bordered HTML table. exportFromApplication only
 * stores the target filename and project, so it must be called before run. run builds the whole
 * document in memory, writes it in one go and records whether the write finished; getSuccess
 * reports that flag. Header cells come from the channel names of the project's first graph, and
 * body cells come from the project's value array. run itself never calls sendMessage, so no
 * progress messages are produced.
 */
package translator;

import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;

import model.AuditoryGraphProject;

public class HTMLTableExporter implements SSExporter {
	
	public enum Extensions { HTML, HTM, html, htm }
	
	private boolean success=false;
	private String filename=null;
	private AuditoryGraphProject project=null;
	
	private AbstractAction messenger=null;

	
	@Override
	public void exportFromApplication(String filename, AuditoryGraphProject project) {
		this.filename=filename;
		this.project=project;

	}

	
	@Override
	public List<String> fileExtensions() {
		Vector<String> fileExtensions=new Vector<String>();
		for (Extensions extension : Extensions.values()) {
			fileExtensions.add(extension.toString());
		}
		return fileExtensions;
	}

	@Override
	public void setMessenger(AbstractAction messenger) {
		this.messenger=messenger;
	}
	
	@Override
	public void sendMessage(TranslationMessage message) {
		if (messenger!=null) {
			messenger.actionPerformed(new ActionEvent(message, 0, "message"));
		}
	}

	@Override
	public boolean getSuccess() {
		return success;
	}
	
	@Override
	public void run() {
		// Reset first so a failed rerun does not report an earlier success.
		success=false;
		
		String output=prepareHTMLTable();
		
		try (FileOutputStream fos=new FileOutputStream(filename)) {
			// getBytes() encodes with the platform's default charset.
			fos.write(output.getBytes());
			fos.flush();
			success=true;
		} catch (IOException e) {
			success=false;
		}
	}
	
	private String prepareHTMLTable() {
		// The array is indexed [column][row], so each inner array holds one column's values.
		Float[][] values=project.getArray();
		String HTMLText="";
		String rowText="";
		String columnHeader="";

		String newline="\r\n";
		String tab="\t";
		
		//table start
		HTMLText=HTMLText+"<table border=\"1\">" + newline;
		
		//header row
		rowText = tab + "<tr>" + newline;
		// There is one header cell per channel of graph 0, in channel order; the value array is
		// not consulted here.
		for (int header=0; header < project.getGraphAt(0).getChannelCount(); header++) {
			columnHeader = project.getGraphAt(0).getChannelAt(header).getSettingsModel().getChannelName();
			rowText = rowText + tab + tab + "<th>";
			rowText = rowText + columnHeader;
			rowText = rowText + "</th>" + newline;
		}
		rowText = rowText + tab + "</tr>" + newline;
		HTMLText = HTMLText + rowText;
		
		//each row
		for (int row=0; row<values[0].length; row++) {
			rowText = tab + "<tr>" + newline;
			for (int column=0; column < values.length; column++) {
				rowText = rowText + tab + tab + "<td>";
				rowText = rowText + values[column][row].toString();
				rowText = rowText + "</td>" + newline;
			}
			rowText = rowText + tab + "</tr>" + newline;
			HTMLText = HTMLText + rowText;
		}
		
		//table end
		HTMLText = HTMLText + "</table>" + newline;
		
		return HTMLText;
	}
	
}
