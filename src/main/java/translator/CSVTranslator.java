/*
 * Imports a text file of numbers into an AuditoryGraphProject and exports the project back as
 * comma-separated text. On import the file is read into one string and scanned character by
 * character into rows of Floats. Those rows are squared off into a rectangular array, each column
 * of which replaces a channel of the project's first graph before ProjectBuilder rebuilds the
 * project. Export takes two calls: exportFromApplication stores the target filename and project,
 * and run later writes them and reports a failure through the messenger if one is set.
 */
package translator;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.AbstractAction;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.SoundPoint;

public class CSVTranslator implements SSTranslator {

	enum Extensions {CSV, csv};
	enum Delineation {TAB, COMMA};
	
	private static final String COMMA_STRING = ",";
	private static final String TAB_STRING = "\t";
	private static final String  NEWLINE_STRING = "\n";

	private AbstractAction messenger = null;
	
	public CSVTranslator(){
		
	}
	

	public boolean importToApplication(String filename, AuditoryGraphProject project) {
		System.out.println("importing..");
		boolean success = false;
		
		String currentLine;
		String input = "";
		
		try (BufferedReader in = new BufferedReader(new FileReader(filename))) {
			// Each line gets its newline back, the last one included, so the final row is closed
			// by the newline test in getCSVFromString.
			while((currentLine = in.readLine()) != null)
				input = input + currentLine + NEWLINE_STRING;
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure returns false before anything in the project has changed.
			return success;
		}
		System.out.println("Reading complete.");
		Float[][] CSVdata = getCSVFromString(input);
		// An input with no numeric row gives null data; the project is left untouched.
		if (CSVdata == null)
			return success;
		convertArrayToProject(CSVdata,project);
		
		System.out.println("CSV to SSP conversion complete.");
		ProjectBuilder.rebuildProject(project);
		success = true;
		return success;
	}

	/**
	 * Set by exportFromApplication and read by run, so run needs both set first.
	 */
	boolean success = false;
	AuditoryGraphProject project = null;
	String filename = null;
	
	public void exportFromApplication(String filename, AuditoryGraphProject project){
		this.filename = filename;
		this.project = project;
	}
	
	/**
	 * Expects input that ends in a newline, because a value still being built or a row not yet
	 * closed when the input runs out is dropped. For "1,2\n3\n" the rows are [1,2] and [3], giving
	 * [[1,2],[3,0]]. Input with no number at all returns null.
	 */
	private Float[][] getCSVFromString(String input){
		Float[][] CSVData;
		Vector<Vector<Float>> column = new Vector<Vector<Float>>();
		Vector<Float> row = new Vector<Float>();
		String currentValue = "";
		String currentCharacter = "";
		Float currentNumber = 0f;
		// Digits, '.', signs and exponent letters build a number, so "-2.5" and "1e-3" read whole;
		// other characters act as separators.
		while (input.length() > 0){
			currentCharacter = input.substring(0,1);
			input = input.substring(1);
			if (currentCharacter.equals(".") || currentCharacter.equals("0") || currentCharacter.equals("1") ||
				currentCharacter.equals("2") || currentCharacter.equals("3") || currentCharacter.equals("4") ||
				currentCharacter.equals("5") || currentCharacter.equals("6") || currentCharacter.equals("7") ||
				currentCharacter.equals("8") || currentCharacter.equals("9") || currentCharacter.equals("-") ||
				currentCharacter.equals("+") || currentCharacter.equalsIgnoreCase("e"))
			{currentValue += currentCharacter;}
			else {
				// Any other character ends the current value; a newline also ends the row
				if (currentValue.length() > 0){
					try {
						currentNumber = Float.valueOf(currentValue);
						row.add(currentNumber);
					} catch (NumberFormatException e) {
						// Not a number, such as the "-" and "e" of a header's "x-axis": a separator
					}
					currentValue = "";
				}
				// A line ending in a comma or space still ends its row.
				if (currentCharacter.equals(NEWLINE_STRING) && row.size() > 0){
					column.add(row);
					row = new Vector<Float>();
				}
			}
			
		}
		if (column.size() > 0){
			// The width comes from the longest row; a shorter row's missing cells read 0, the value of
			// a new row's points.
			int width = 0;
			for (int i = 0; i < column.size(); i++)
				width = Math.max(width, column.get(i).size());
			CSVData = new Float[column.size()][width];
			for (int i = 0; i < column.size(); i++){
				row = column.get(i);
				for (int j = 0; j < width; j++){
					currentNumber = (j < row.size()) ? row.get(j) : 0f;
					CSVData[i][j] = currentNumber;
				}
			}
		}
		else{
			CSVData = null;
		}
		return CSVData;
	}
	
	private String saveToCSVPrep(Float[][] values, Delineation delineation){
		String output = "";
		String extra = "";
		// values needs at least one row. Output line i holds values[j][i] for every j, so
		// {{1,2},{3,4}} writes "1.0,3.0\n2.0,4.0\n".
		for (int i = 0; i < values[0].length; i++){
			for (int j = 0; j < values.length; j++){
				output += values[j][i].toString();
				extra = "";
				if (j < values.length-1){
					switch(delineation){
						case TAB: extra = TAB_STRING; break;
						default: extra = COMMA_STRING;
					}
				}else{
					extra = NEWLINE_STRING;
				}
				output += extra;
			}
		}
		return output;
	}
	
	private void convertArrayToProject(Float[][] CSVdata,AuditoryGraphProject project){
		AuditoryGraph g;
		if (project.getGraphCount()>0)
			g = project.getGraphAt(0);
		else{	g = new AuditoryGraph();
				project.addGraph(g);	}
		int original_count = g.getChannelCount();
		AuditoryChannel c;
		SoundPoint sp;
		// Each CSV column becomes a channel, and each row becomes a point in it.
		for (int i = 0; i < CSVdata[0].length; i++){
			c = new AuditoryChannel();
			for (int j = 0; j < CSVdata.length; j++){
				sp = new SoundPoint(CSVdata[j][i].floatValue());
				c.addPoint(sp);
			}
			g.addChannel(c);
		}
		// The new channels were appended after the old ones, so removing index 0 original_count
		// times drops only the old ones. For example, two old channels and three columns give five
		// channels, then three.
		for (int i = 0; i < original_count; i++)
			g.removeChannelAt(0);
		g.fireTableStructureChanged();
		project.graphChanged();
	}
	
	public Vector<String> fileExtensions() {
		Vector<String> fileExtensions = new Vector<String>();
		// Yields "CSV" and "csv", the enum names in declaration order.
		for(Extensions extension : Extensions.values()){
			fileExtensions.add(extension.toString());
		}
		return fileExtensions;
		}
	
	public void setMessenger(AbstractAction messenger)
	{
		this.messenger = messenger;
	}
	
	public void sendMessage(TranslationMessage message) 
	{
		if(messenger != null)
		{
			messenger.actionPerformed(new ActionEvent(message, 0, "message"));
		}
	}

	public void run() {
		success = false;
		try (FileOutputStream fos=new FileOutputStream(filename)) {
			// An IOException leaves success false and is reported to the messenger.
			String output = saveToCSVPrep(project.getArray(), Delineation.COMMA);
			// getBytes encodes with the platform's default charset.
			fos.write(output.getBytes());
			fos.flush();
			success = true;
		} catch (IOException e) {
			sendMessage(new TranslationMessage(1.0, "Exporting CSV failed: " + e.getMessage()));
		}
		
	}
	
	public boolean getSuccess() {
		return success;
	}
	
	enum Direction {Export};
	
	
}
