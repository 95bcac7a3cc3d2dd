package TelriVel;

/**
 * Stores basic data about a circle, including position and time when it should be clicked
 */
public class CircleData {
	/**
	 * Milliseconds after the creator's start time at which the circle should be clicked.
	 */
	public long timeOffset;
	public double x;
	public double y;
	public int colour;
	
	public CircleData(long timeOffset, double x, double y, int colour){
		this.timeOffset = timeOffset;
		this.x = x;
		this.y = y;
		this.colour = colour;
	}
}
