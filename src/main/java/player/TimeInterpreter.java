package player;

import model.AuditoryChannel;

/**
 * Converts a channel's time range into a playback tempo factor.
 */
public class TimeInterpreter {

	public TimeInterpreter(){
		
	}
	
	/**
	 * This determines a ratio based on the number of points from the
	 * selected data channel and the min and max time range from the
	 * MappingsModel.  This ratio will be used to determine the tempo
	 * factor passed on to the Sequencer.
	 * 
	 * @param timeChannel An AuditoryChannel.  Should contain information
	 * 					about the time range and list of data points.
	 * @return A float describing the ratio of data channel points
	 * 		to the time range length.
	 */
	public float getTempoFactor(AuditoryChannel timeChannel) {
		if(timeChannel == null){
			// A missing channel is rejected explicitly, not left to fail deeper in.
			throw new NullPointerException();
		}
		
		// The time start/end range
		float time_start = timeChannel.getMappingModel().getTimeStart();
		float time_end = timeChannel.getMappingModel().getTimeEnd();
		float time_length = time_end - time_start;
		
		// The number of data points in channel
		int point_count = timeChannel.getPointCount();
		// Each data point counts as one second of the original timing.
		float original_seconds = point_count;
		
		//tempo factor * original ms/1000 = new ms/1000
		float tempo_factor = original_seconds / time_length;
		
		return tempo_factor;
	}
}
