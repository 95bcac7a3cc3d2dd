/*
 * Holds the menu, game and score screens in a CardLayout and switches between them as a game
 * starts, ends or is left. One 60 fps animator redraws all three GL panels, and the menu is shown
 * first.
 */
package TelriVel;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.util.FPSAnimator;

import java.awt.CardLayout;

import javax.swing.JPanel;

public class GamePanel extends JPanel {
	
	private Menu menu;
	private GameClass game;
	private Score score;
	private GLCapabilities glc;
	private String current;
	
	public static final String MENU_PANEL = "Menu";
	public static final String GAME_PANEL = "Game";
	public static final String SCORE_PANEL = "Score";
	
	public GamePanel(GLCapabilities capabilities) {
		menu = new Menu(this, capabilities);
		game = new GameClass(this, capabilities);
		score = new Score(this, capabilities);
		glc = capabilities;
		
		FPSAnimator anim = new FPSAnimator(60);
		anim.add(menu);
		anim.add(game);
		anim.add(score);
		anim.start();
		
		setLayout(new CardLayout());
		add(menu, MENU_PANEL);
		add(game, GAME_PANEL);
		add(score, SCORE_PANEL);
		switchScreens(MENU_PANEL);
	}
	
	/**
	 * CardLayout ignores a name that was not added in the constructor, but current still records
	 * it.
	 */
	public void switchScreens(String to) {
		((CardLayout)getLayout()).show(this, to);
		current = to;
	}
	
	/**
	 * The score screen's fields are reset before play so the last round's results do not carry
	 * over.
	 */
	public void startGame() {
		switchScreens(GAME_PANEL);
		score.reset();
		game.play();
	}
	
	public void quitGame() {
		game.stop();
		switchScreens(MENU_PANEL);
	}
	
	public void menu() {
		game.stop();
		switchScreens(MENU_PANEL);
	}
	
	/**
	 * Stops the game before handing the results to the score screen, which rebuilds its labels
	 * before it is shown.
	 */
	public void gameDone(int score, int maxCombo, float acc, String title, String artist,
		String creator) {
		
		game.stop();
		this.score.addScore(score, maxCombo, acc, title, artist, creator);
		switchScreens(SCORE_PANEL);
		
	}
		
}
