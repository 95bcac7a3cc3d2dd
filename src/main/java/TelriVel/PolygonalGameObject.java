package TelriVel;

/**
 * A polygon whose corners are given in its own coordinates as {x0, y0, x1, y1, ...}.
 * GameEngine.collision hits it when the point lies inside.
 */
public class PolygonalGameObject extends GameObject {
	
	private double[] myPoints;
	
	public PolygonalGameObject(GameObject parent, double[] points) {
		super(parent);
		myPoints = points;
	}
	
	public double[] getPoints() {
		return myPoints;
	}
}
