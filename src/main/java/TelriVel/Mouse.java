package TelriVel;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The one pointer, shared by every panel. Its events keep the position in the panel's pixels;
 * update turns that into game coordinates once a frame and takes in the presses since the last.
 */
public class Mouse implements MouseListener, MouseMotionListener {
	
	public static final Mouse theMouse = new Mouse();
	
	private int myPixelX;
	private int myPixelY;
	private double[] myPosition;
	private int[] myViewport;
	private double[] myProjection;
	private List<Integer> myNewPresses;
	private List<Integer> myPresses;
	private GLU myGLU;
	
	private Mouse() {
		myPosition = new double[2];
		myViewport = new int[4];
		myProjection = new double[16];
		myNewPresses = new ArrayList<Integer>();
		myPresses = new ArrayList<Integer>();
		myGLU = new GLU();
	}
	
	/**
	 * Called after Camera.reshape, so the projection kept is the camera's.
	 */
	public synchronized void reshape(GL2 gl) {
		gl.glGetIntegerv(GL2.GL_VIEWPORT, myViewport, 0);
		gl.glGetDoublev(GL2.GL_PROJECTION_MATRIX, myProjection, 0);
	}
	
	/**
	 * Called after Camera.setView, so the modelview in force is the camera's view.
	 */
	public synchronized void update(GL2 gl) {
		double[] modelView = new double[16];
		gl.glGetDoublev(GL2.GL_MODELVIEW_MATRIX, modelView, 0);
		double[] result = new double[3];
		// AWT counts pixels down from the top, GL counts them up from the bottom.
		myGLU.gluUnProject(myPixelX, myViewport[3] - myPixelY, 0, modelView, 0,
			myProjection, 0, myViewport, 0, result, 0);
		myPosition = new double[]{result[0], result[1]};
		myPresses = myNewPresses;
		myNewPresses = new ArrayList<Integer>();
	}
	
	public synchronized double[] getPosition() {
		return myPosition;
	}
	
	/**
	 * True once for each press of the button taken in by the last update.
	 */
	public synchronized boolean wasPressed(int button) {
		return myPresses.remove(Integer.valueOf(button));
	}
	
	public synchronized void mousePressed(MouseEvent e) {
		myNewPresses.add(e.getButton());
	}
	
	public synchronized void mouseMoved(MouseEvent e) {
		myPixelX = e.getX();
		myPixelY = e.getY();
	}
	
	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}
	
	public void mouseClicked(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
}
