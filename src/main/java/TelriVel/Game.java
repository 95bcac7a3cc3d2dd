/*
 * Starts the game: main builds the window, puts a GL panel in it, swaps the system cursor for a
 * blank one, loads the sound effects and adds the drawn cursor at depth Integer.MAX_VALUE.
 * AUTOPLAY is shared mutable state that the L key flips and every circle reads on each update.
 */
package TelriVel;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLProfile;

import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class Game extends JFrame {

	public static final String GAME_TITLE = "Circle Clicking";
	public static boolean AUTOPLAY = false;
	
	public void init() {

		GLProfile glp = GLProfile.getDefault();
		GLCapabilities caps = new GLCapabilities(glp);
		GamePanel panel = new GamePanel(caps);
        
        setTitle(GAME_TITLE);
        add(panel);
        setSize(Constant.WIDTH, Constant.HEIGHT);
        setVisible(true);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Hide the system cursor; the game draws its own
        java.awt.Cursor blank = getToolkit().createCustomCursor(
        		new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB), new Point(0, 0), "null");
        this.setCursor(blank);
        SoundEffect.init();
        new Cursor(GameObject.ROOT).setDepth(Integer.MAX_VALUE);   
    }

    public static void main(String args[]) {
        new Game().init();
    } 
}
