package TelriVel;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;

import java.util.ArrayList;
import java.util.List;

public class GameEngine implements GLEventListener {

	private Camera myCamera;
	private long myTime;
	
	public GameEngine(Camera theCamera) {
		myCamera = theCamera;
	}
	
	public void init(GLAutoDrawable drawable) {
		myTime = System.currentTimeMillis();
	}

	public void dispose(GLAutoDrawable drawable) {
	}
	
	public void reshape(GLAutoDrawable theDrawable, int theX, int theY, int theWidth, int theHeight) {
		GL2 gl = theDrawable.getGL().getGL2();
		myCamera.reshape(gl, theX, theY, theWidth, theHeight);
		Mouse.theMouse.reshape(gl);
	}
	
	/**
	 * Each frame sets the view, refreshes the mouse, updates every object, then draws from ROOT.
	 */
	public void display(GLAutoDrawable theDrawable) {
		GL2 gl = theDrawable.getGL().getGL2();
		myCamera.setView(gl);
		Mouse.theMouse.update(gl);
		update();				
		GameObject.ROOT.draw(gl);
	}
	
	private void update() {
		long currentTime = System.currentTimeMillis();
		// Seconds since the previous frame. The first frame measures from init().
		double deltaTime = (currentTime-myTime)/1000d;
		myTime = currentTime;
		// Iterates over a copy so that objects created or destroyed during updates do not disturb
		// the loop.
		List<GameObject> copy = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);
		collision(Mouse.theMouse.getPosition());
		for (GameObject g : copy) {
			g.update(deltaTime);
		}
	}
	public List<GameObject> collision(double[] pos) {
		List<GameObject> c = new ArrayList<GameObject>();
		List<GameObject> copy = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);
		for (GameObject g : copy) {
			// Each object is tested only by the first of these types it matches.
			if (g instanceof LineGameObject) {
				if (lineCollision(pos, ((LineGameObject)g))) {
					c.add(g);
				}
			}
		
			else if (g instanceof CircularGameObject) {
				if (circularCollision(pos, (CircularGameObject)g)) {
					c.add(g);
				}
			}
		
			else if (g instanceof PolygonalGameObject) {
				if (polygonCollision(pos, (PolygonalGameObject)g)) {
					c.add(g);
				}
			}
		}
		return c;
	}
	
	private boolean lineCollision(double[] pos, LineGameObject line) {
		double[][] M = line.getGlobalMatrix();
		double[] temp1 = new double[] {
				line.getPoints()[0],
				line.getPoints()[1],
				1
		};
		temp1 = MathUtil.multiply(M, temp1);
		double[] p1 = new double[]{temp1[0],temp1[1]};
		temp1[0]=line.getPoints()[2];
		temp1[1]=line.getPoints()[3];
		temp1 = MathUtil.multiply(M, temp1);
		double[] p2 = new double[]{temp1[0],temp1[1]};
		// The point is on the segment when its distances to both ends sum to the segment length,
		// within 0.002.
		return (Math.abs(distance(pos, p1) + distance(pos, p2) - distance(p1, p2)) < 0.002);
	}
	
	private boolean circularCollision(double[] pos, CircularGameObject circle) {
		// The radius is multiplied by the global scale, so scaled parents enlarge the hit area.
		return (distance(pos, circle.getGlobalPosition()) < (circle.getRadius() * circle.getGlobalScale()));
	}
	
	private double distance(double[] p1, double[] p2) {
		return Math.sqrt((p1[0]-p2[0])*(p1[0]-p2[0])+(p1[1]-p2[1])*(p1[1]-p2[1]));
	}
	
	// Ray casting: counts edge crossings to the left of the point
	private boolean polygonCollision(double[] pos, PolygonalGameObject polygon) {
		int c = 0;
		double[] multiplied = new double[polygon.getPoints().length];
		double[][] M = polygon.getGlobalMatrix();
		double[] temp;
		for (int i = 0; i < multiplied.length; i+=2) {
			temp = new double[] {
					polygon.getPoints()[i],
					polygon.getPoints()[i+1],
					1};
			temp = MathUtil.multiply(M, temp);
			multiplied[i+1] = temp[1];
			multiplied[i] = temp[0];
		}
		// j starts at the last vertex, so the first edge joins it to vertex 0.
		int j = multiplied.length - 2;
		for (int i = 0; i < multiplied.length; i+=2) {
			// Skips edges wholly above or below the point, horizontal edges, and each edge's lower
			// end, so a shared vertex is counted once.
			if ((((pos[1] > multiplied[i+1]) && (pos[1] > multiplied[j+1]))) ||
					(((pos[1] < multiplied[i+1]) && (pos[1] < multiplied[j+1]))) ||
					((multiplied[i+1] > multiplied[j+1]) ? pos[1] == multiplied[j+1] :
					(multiplied[j+1] > multiplied[i+1] ? pos[1] == multiplied[i+1] : true)));
			else if ((pos[0] < (multiplied[j] - multiplied[i]) * (pos[1]-multiplied[i+1]) / (multiplied[j+1] - multiplied[i+1]) + multiplied[i]))
				c++;
			j=i;
		}
		// An odd crossing count means the point is inside.
		return (c%2 != 0);
	}
}
