/*
 * Named RGBA colours for drawing. Each channel is scaled from 0–255 to 0–1 by dividing by 255, and
 * the fourth entry is alpha, set to 1.
 */
package TelriVel;

public class Colour {
	public static final double[] RED = {220f/255, 20f/255, 60f/255, 1.0};
	public static final double[] DARKRED =  {155f/255, 48f/255, 1.0, 1.0};
	public static final double[] BLUE = {152f/255, 245f/255, 1.0, 1.0};
	public static final double[] GREEN =  {78f/255, 238f/255, 148f/255, 1.0};
	public static final double[] WHITE =  {1.0, 1.0, 1.0, 1.0};
	public static final double[] CURSORWHITE =  {1.0, 1.0, 1.0, 1.0};
	public static final double[] PURPLE =  {138f/255, 43f/255, 226f/255, 1.0};
	public static final double[] DODGERBLUE =  {30f/255, 144f/255, 1, 1.0};
	public static final double[] GOLD =  {1.0, 215f/255, 0, 1.0};
	public static final double[] LIGHTGREEN =  {113f/255, 198f/255, 113f/255, 1.0};
	
}
