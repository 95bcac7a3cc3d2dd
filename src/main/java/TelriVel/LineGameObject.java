package TelriVel;

/**
 * A line segment from (x1, y1) to (x2, y2) in its own coordinates, given as {x1, y1, x2, y2}.
 * GameEngine.collision hits it when the point lies on the segment.
 */
public class LineGameObject extends GameObject {
	
	private double[] myPoints;
	
	public LineGameObject(GameObject parent, double[] points) {
		super(parent);
		myPoints = points;
	}
	
	public double[] getPoints() {
		return myPoints;
	}
}
