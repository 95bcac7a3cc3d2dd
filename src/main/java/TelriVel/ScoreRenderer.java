package TelriVel;

import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.util.awt.TextRenderer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;

/**
 * HUD overlay that draws combo, score and accuracy in window pixel coordinates.
 */
public class ScoreRenderer implements GLEventListener {
	
	private int score;
	private int combo;
	private int maxCombo;
	private float acc;
	private int totalCircles;
	private int numAwful;
	private int numNearly;
	private int numPerfect;
	private int numMiss;
	
	private TextRenderer comboRenderer; 
	private TextRenderer scoreRenderer;
	private TextRenderer accRenderer;
	private int width;
	private int height;
	
	public boolean shouldRender = true;
	
	public ScoreRenderer(int w, int h) {
		score = 0;
		combo = 0;
		maxCombo = 0;
		// Accuracy starts at 100% before any circle is judged.
		acc = 1f;
		
		totalCircles = 0;
		numAwful = 0;
		numNearly = 0;
		numPerfect = 0;
		numMiss = 0;
		
		width = w;
		height = h;
	}
	
	public void setScore(int s) {
		score = s;
	}
	
	public void setCombo(int c) {
		combo = c;
	}
	
	public void setAcc(float a) {
		acc = a;
	}
	
	public int getScore() {
		return score;
	}
	
	public int getCombo() {
		return combo;
	}
	
	public float getAcc() {
		return acc;
	}
	
	public void addScore(int s) {
		// 0 is a miss: it resets the combo and adds no score.
		if (s == Constant.MISS_SCORE) combo = 0;
		else {
			combo++;
			if (combo > maxCombo) maxCombo = combo;
			// combo already counts this hit. Integer bonus: 300 at combo 50 adds 300 + 600 = 900.
			score += (s + s * combo / 25);
		}
		
		switch (s) {
			case Constant.MISS_SCORE: numMiss++; break;
			case Constant.AWFUL_SCORE: numAwful++; break;
			case Constant.NEARLY_SCORE: numNearly++; break;
			case Constant.PERFECT_SCORE: numPerfect++; break;
		}
		
		totalCircles++;
		// Points earned over the maximum possible. One 300 and one miss gives 300 / 600 = 0.5.
		acc = (float)(numAwful * Constant.AWFUL_SCORE + numNearly * Constant.NEARLY_SCORE
			+ numPerfect * Constant.PERFECT_SCORE) / (totalCircles * Constant.PERFECT_SCORE);
	}
	
	private void renderCombo() {
		comboRenderer.beginRendering(width, height);
		comboRenderer.setColor(Color.WHITE);
		// TextRenderer measures from the bottom-left, so this is the lower-left corner.
		comboRenderer.draw(combo + "", 10, 10);
		comboRenderer.endRendering();
	}
	
	private void renderScore() {
		scoreRenderer.beginRendering(width, height);
		scoreRenderer.setColor(Color.WHITE);
		Canvas c = new Canvas();
		FontMetrics scMetrics = c.getFontMetrics(Constant.SCORE_FONT);
		// Right-aligned at x = 790 and hung below y = 590, so the right edge stays put as digits
		// are added.
		scoreRenderer.draw(score + "", 790 - scMetrics.stringWidth(score + ""), 
			590 - scMetrics.getAscent());
		scoreRenderer.endRendering();
	}
	
	private void renderAcc() {
		accRenderer.beginRendering(width, height);
		accRenderer.setColor(Color.WHITE);
		Canvas c = new Canvas();
		FontMetrics scMetrics = c.getFontMetrics(Constant.SCORE_FONT);
		FontMetrics accMetrics = c.getFontMetrics(Constant.ACC_FONT);
		String accString = String.format("%.2f%%", acc*100);
		accRenderer.draw(accString, 790 - accMetrics.stringWidth(accString), 
			580 - scMetrics.getAscent() - accMetrics.getAscent());
			
		accRenderer.endRendering();
	}
	
	public int getMaxCombo() {
		return maxCombo;
	}
	
	/**
	 * The text renderers need the GL context, which is current here and not in the constructor.
	 */
	public void init(GLAutoDrawable drawable) {
		comboRenderer = new TextRenderer(Constant.COMBO_FONT, true, true);
		scoreRenderer = new TextRenderer(Constant.SCORE_FONT, true, true);
		accRenderer = new TextRenderer(Constant.ACC_FONT, true, true);
	}
	public void dispose(GLAutoDrawable drawable) { }
	
	public void display(GLAutoDrawable drawable) {
		// Lets the owner hide the HUD without removing the listener.
		if (!shouldRender) return;
		renderCombo();
		renderScore();
		renderAcc();
	}
	
	public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) { }

}
