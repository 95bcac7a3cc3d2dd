/*
 * Holds the window size, fonts, score values, hit timing windows and song folder used across the
 * game.
 */
package TelriVel;

import java.awt.Font;

public class Constant {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 600;
	
	// Fonts
	public static final Font SCORE_FONT = new Font("Verdana", Font.PLAIN, 36);
	public static final Font COMBO_FONT = new Font("Verdana", Font.BOLD, 36);
	public static final Font ACC_FONT = new Font("Verdana", Font.PLAIN, 16);
	public static final Font TITLE_FONT = new Font("Helvetica Neue", Font.PLAIN, 48);
	public static final Font ARTIST_FONT = new Font("Helvetica Neue", Font.PLAIN, 36);
	public static final Font CREATOR_FONT = new Font("Helvetica Neue", Font.PLAIN, 22);
	
	// Scores
	public static final int PERFECT_SCORE = 300;
	public static final int NEARLY_SCORE = 100;
	public static final int AWFUL_SCORE = 50;
	public static final int MISS_SCORE = 0;
	
	// Times in milliseconds
	public static final double PERFECT_TIME = 35.0;
	public static final double NEARLY_TIME = 80.0;
	public static final double AWFUL_TIME = 125.0;
	
	//Stores songs and maps
	public static final String SONG_PATH = "./resources/Songs";
}
