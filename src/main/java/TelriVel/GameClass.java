package TelriVel;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.awt.GLJPanel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JFileChooser;

public class GameClass extends GLJPanel{
    private GamePanel master;
    private GameEngine engine;
    private ScoreRenderer renderer;
    private KeyListener keyListener;
    private Map map;
    public  GameClass(GamePanel master, final GLCapabilities theCaps){
        super(theCaps);
        this.master = master;
        renderer = null;
        keyListener = null;
        map = null;
        
        final Camera camera = new Camera(GameObject.ROOT);
        //Initial zoom
        camera.setScale(8);
        
        engine = new GameEngine(camera);
        addGLEventListener(engine);
        addMouseListener(Mouse.theMouse);
        addMouseMotionListener(Mouse.theMouse);
        
        // Escape quits in every state, separately from the map's own key listener.
        addKeyListener(new KeyListener(){
        	public void keyTyped(KeyEvent e){
        	}
        	public void keyPressed(KeyEvent e){
        		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        			master.quitGame();
        	}
        	public void keyReleased(KeyEvent e){
        		
        	}
        });
    }
    
    public void done(int score, int maxCombo, float acc, String title, String artist, String creator){
        master.gameDone(score, maxCombo, acc, title, artist, creator);
    }
    
    public void play(){
    	String songPath = findSong();
    	if(songPath != null){
    		map = new Map(songPath, engine, this);
	        map.start();
	        renderer = map.getRenderer();
	        keyListener = map.getListener();
	        addGLEventListener(renderer);
	        addKeyListener(keyListener);
    	}
    	else
    		master.menu();
    }
    
    public String findSong() {
    	JFileChooser fileChooser = new JFileChooser(Constant.SONG_PATH);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int result = fileChooser.showSaveDialog(this);
		if (result == JFileChooser.APPROVE_OPTION)
		{
			String s= fileChooser.getSelectedFile().getAbsolutePath();
			// Only a folder containing map.ben counts. Otherwise null is returned, and play() goes
			// back to the menu.
			if (new File(s+"/map.ben").exists())
				return fileChooser.getSelectedFile().getAbsolutePath();
		}
		return null;
    }
    
    
    public void stop() {
    	// Does nothing unless play() started a map. After the first call clears both fields, later
    	// calls return here.
    	if (keyListener == null || renderer == null)
    		return;
    	// The renderer stays registered as a GL listener; this flag is what stops it drawing.
    	renderer.shouldRender = false;
    	removeKeyListener(keyListener);
    	map.stop();
    	renderer = null;
    	keyListener = null;
    }
}
