/*
 * Shows a finished song's results over a GL panel that renders the ROOT scene. It lists the title,
 * artist, mapper, score, max combo and accuracy, with a button back to the menu. addScore stores
 * the values sent by GamePanel.gameDone and rebuilds every label through render, because a label
 * keeps the text it was created with. reset clears only the stored fields, so the labels change at
 * the next addScore.
 */
package TelriVel;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.awt.GLJPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;

public class Score extends GLJPanel {
	
	private GamePanel master;
	private int score;
	private int maxCombo;
	private float acc;
	private String title;
	private String artist;
	private String creator;
			
	public Score(final GamePanel master, GLCapabilities capabilities) {
		super(capabilities);
		this.master = master;
		// reset runs before render so the first labels show empty text and zeros rather than null.
		reset();
		
		Camera cam = new Camera(GameObject.ROOT);
		cam.setScale(8);
		addGLEventListener(new GameEngine(cam));
		addMouseListener(Mouse.theMouse);
		addMouseMotionListener(Mouse.theMouse);
		
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		// render only adds components, so calling it again without removeAll would stack a second
		// set below the first.
		render();
	}
	
	public void render() {
		// Glue at the top and bottom centers the labels and button vertically.
		add(Box.createVerticalGlue());
		
		JLabel songTitle = new JLabel(title);
		songTitle.setFont(Constant.TITLE_FONT);
		songTitle.setForeground(Color.WHITE);
		songTitle.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		songTitle.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		songTitle.setHorizontalAlignment(JLabel.CENTER);
		add(songTitle);
		
		JLabel artistLabel = new JLabel("by " + artist);
		artistLabel.setFont(Constant.ARTIST_FONT);
		artistLabel.setForeground(Color.WHITE);
		artistLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		artistLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		artistLabel.setHorizontalAlignment(JLabel.CENTER);
		add(artistLabel);
		
		JLabel creatorLabel = new JLabel("Mapped by " + creator);
		creatorLabel.setFont(Constant.CREATOR_FONT);
		creatorLabel.setForeground(Color.WHITE);
		creatorLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		creatorLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		creatorLabel.setHorizontalAlignment(JLabel.CENTER);
		add(creatorLabel);
		
		JLabel scoreLabel = new JLabel("Score: " + score);
		scoreLabel.setFont(Constant.SCORE_FONT);
		scoreLabel.setForeground(Color.WHITE);
		scoreLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		scoreLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		scoreLabel.setHorizontalAlignment(JLabel.CENTER);
		add(scoreLabel);
		
		JLabel comboLabel = new JLabel("Max combo: " + maxCombo);
		comboLabel.setFont(Constant.SCORE_FONT);
		comboLabel.setForeground(Color.WHITE);
		comboLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		comboLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		comboLabel.setHorizontalAlignment(JLabel.CENTER);
		add(comboLabel);
		
		// acc is a fraction, so 0.9876 is shown as 98.76%.
		String accString = String.format("%.2f%%", acc*100);
		JLabel accLabel = new JLabel("Accuracy: " + accString);
		accLabel.setFont(Constant.SCORE_FONT);
		accLabel.setForeground(Color.WHITE);
		accLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		accLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		accLabel.setHorizontalAlignment(JLabel.CENTER);
		add(accLabel);
		
		add(Box.createRigidArea(new Dimension(0, 60)));
		
		JButton backButton = new JButton("Back to menu");
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				master.menu();
			}
		});
		backButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		backButton.setAlignmentY(JButton.CENTER_ALIGNMENT);
		backButton.setHorizontalAlignment(JButton.CENTER);
		add(backButton);
		
		add(Box.createVerticalGlue());
	}
	
	/**
	 * Changes only the fields; the visible labels keep their text until addScore rebuilds them.
	 */
	public void reset() {
		score = 0;
		maxCombo = 0;
		acc = 0;
		title = "";
		artist = "";
		creator = "";
	}
	
	public void addScore(int score, int maxCombo, float acc, String title, String artist,
		String creator) {
		
		this.score = score;
		this.maxCombo= maxCombo;
		this.acc = acc;
		this.title = title;
		this.artist = artist;
		this.creator = creator;
		// The old labels are cleared before render adds new ones; revalidate lays out the new
		// components and repaint draws them.
		removeAll();
		render();
		revalidate();
		repaint();
	}

}
