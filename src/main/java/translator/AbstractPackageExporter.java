package translator;

/**
 * Exporter that can also carry separate text, image, data and audio file names; a null or empty
 * name counts as not set.
 */
public abstract class AbstractPackageExporter extends AbstractExporter {

	protected String imageFilename = null;
	protected String dataFilename = null;
	protected String audioFilename = null;
	protected String textFilename = null;
	
	public AbstractPackageExporter() {
		super();
	}
	
	/**
	 * Associate a text file with this exporter
	 * @param text
	 */
	public void setTextFilename(String text) {
		this.textFilename = text;
	}
	
	/**
	 * Associate an image file with this exporter
	 * @param image
	 */
	public void setImageFilename(String image) {
		imageFilename = image;
	}
	
	/**
	 * Associate a data file with this exporter
	 * @param data
	 */
	public void setDataFilename(String data) {
		dataFilename = data;
	}
	
	/**
	 * Associate an audio file with this exporter
	 * @param audio
	 */
	public void setAudioFilename(String audio) {
		audioFilename = audio;
	}
	
	/**
	 * Returns true if the text filename is null or an empty string
	 */
	public boolean isTextEmpty(){
		// A null check comes before equals, so a null name counts as empty and does not throw.
		if(textFilename != null && !textFilename.equals(""))
			return false;
		return true;
	}
	
	/**
	 * Returns true if the data filename is null or an empty string
	 */
	public boolean isDataEmpty(){
		if(dataFilename != null && !dataFilename.equals(""))
			return false;
		return true;
	}
	
	/**
	 * Returns true if the audio filename is null or an empty string
	 */
	public boolean isAudioEmpty(){
		if(audioFilename != null && !audioFilename.equals(""))
			return false;
		return true;
	}

	/**
	 * Returns true if the image filename is null or an empty string
	 */
	public boolean isImageEmpty(){
		if(imageFilename != null && !imageFilename.equals(""))
			return false;
		return true;
	}

	/**
	 * Returns true if the image filename is null or empty
	 */
	public boolean isVisualEmpty(){
		// Only the image name counts as visual here.
		return isImageEmpty();
	}
	
	/**
	 * Returns true if all of the stored filenames are null or empty
	 */
	public boolean isAllEmpty(){
		// True only when all four names are null or empty.
		if(isTextEmpty() && isDataEmpty() && isAudioEmpty() && isImageEmpty())
			return true;
		return false;
	}

}
