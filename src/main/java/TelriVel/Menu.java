/*
 * Builds the title screen: a GL panel that renders the ROOT scene through its own camera at scale
 * 8, with Swing widgets laid over it in a vertical box. Play asks the owning GamePanel to start a
 * game, and Quit ends the program.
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

public class Menu extends GLJPanel {
			
	private GamePanel master;
	
	/**
	 * master is final so the anonymous listeners below can use it.
	 */
	public Menu(final GamePanel master, GLCapabilities capabilities) {
		super(capabilities);
		this.master = master;
		
		Camera cam = new Camera(GameObject.ROOT);
		cam.setScale(8);
		addGLEventListener(new GameEngine(cam));
		// The shared Mouse instance hears both clicks and movement on this panel.
		addMouseListener(Mouse.theMouse);
		addMouseMotionListener(Mouse.theMouse);
		
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));		
		// Glue above the header and below the Quit button shares the spare height equally, which
		// centers the block vertically.
		add(Box.createVerticalGlue());
		
		JLabel header = new JLabel("Circle Clicking");
		header.setFont(Constant.TITLE_FONT);
		header.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		header.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		header.setForeground(Color.WHITE);
		add(header);
		
		add(Box.createRigidArea(new Dimension(0, 60)));
		
		JButton playButton = new JButton("Play");
		playButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		playButton.setAlignmentY(JButton.CENTER_ALIGNMENT);
		playButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				master.startGame();
			}
		});
		add(playButton);
		
		add(Box.createRigidArea(new Dimension(0, 30)));
		
		JButton quitButton = new JButton("Quit");
		quitButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		quitButton.setAlignmentY(JButton.CENTER_ALIGNMENT);
		quitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ends the whole JVM with status 0.
				System.exit(0);
			}
		});
		add(quitButton);
		
		add(Box.createVerticalGlue());
		
	}

}
