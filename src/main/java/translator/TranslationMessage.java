/*
 * A progress update passed to an exporter's messenger as the event source, holding a completion
 * fraction and a text; both are set only by the constructors.
 */
package translator;


public class TranslationMessage {
	
	private double percent;
	private String message;
	
	private final double DEFAULT_PERCENT = 0d;
	private final String DEFAULT_MESSAGE = "";



	public TranslationMessage(double percent, String message) {
		// A null message throws here, while the String-only constructor stores whatever it is
		// given.
		String messageCopy=new String(message);
		init(percent,  messageCopy);
	}
	
	public TranslationMessage(double percent) {
		init(percent, DEFAULT_MESSAGE);
	}
	
	public TranslationMessage(String message) {
		init(DEFAULT_PERCENT, message);
	}
	
	
	private void init(double percent, String message) {
		this.percent=percent;
		this.message=message;
	}
	
	
	public double getPercent() {
		return percent;
	}
	
	public String getMessage() {
		return message;
	}
	
	
}
