/*
 * Checks the scene tree: global pose built from the parents, reparenting that keeps the global
 * pose, angles kept within one turn, destroy removing a subtree, and GameEngine.collision under a
 * turned, scaled parent. Every object is hung under the shared ROOT.
 */
package TelriVel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class SceneTreeTest {
	
	private static final double EPS = 1e-9;
	
	/**
	 * Places the parent at (1, 1), turned 90 degrees counterclockwise and scaled by 2.
	 */
	private GameObject turnedParent() {
		GameObject parent = new GameObject(GameObject.ROOT);
		parent.setPosition(1, 1);
		parent.setRotation(90);
		parent.setScale(2);
		return parent;
	}
	
	@Test
	public void globalPoseFollowsTheParentsAndSurvivesReparenting() {
		GameObject child = new GameObject(turnedParent());
		child.setPosition(2, 0);
		child.setRotation(30);
		// The point (2, 0) scaled by 2 is (4, 0), turned 90 degrees is (0, 4), and moved by (1, 1)
		// is (1, 5). The rotation is 30 + 90 = 120.
		assertArrayEquals(new double[]{1, 5}, child.getGlobalPosition(), EPS);
		
		child.setParent(GameObject.ROOT);
		assertArrayEquals(new double[]{1, 5}, child.getPosition(), EPS);
		assertEquals(120, child.getRotation(), EPS);
		assertEquals(2, child.getScale(), EPS);
		
		// Under a new transformed parent it stays where it is on screen.
		GameObject other = new GameObject(GameObject.ROOT);
		other.setPosition(-3, 2);
		other.setRotation(-45);
		other.setScale(0.5);
		// The local rotation becomes 120 - (-45) = 165.
		child.setParent(other);
		assertArrayEquals(new double[]{1, 5}, child.getGlobalPosition(), EPS);
		assertEquals(120, child.getGlobalRotation(), EPS);
		assertEquals(2, child.getGlobalScale(), EPS);
		
		// 165 + 300 comes back into one turn.
		child.rotate(300);
		assertEquals(105, child.getRotation(), EPS);
	}
	
	@Test
	public void destroyRemovesTheSubtree() {
		GameObject parent = new GameObject(GameObject.ROOT);
		GameObject child = new GameObject(parent);
		parent.destroy();
		assertFalse(GameObject.ALL_OBJECTS.contains(parent));
		assertFalse(GameObject.ALL_OBJECTS.contains(child));
		assertFalse(GameObject.ROOT.getChildren().contains(parent));
	}
	
	@Test
	public void collisionFindsCirclesLinesAndPolygons() {
		GameEngine engine = new GameEngine(new Camera());
		GameObject parent = turnedParent();
		// Corners (0,0) (2,0) (0,1), so globally (1,1) (1,5) (-1,1).
		GameObject triangle = new PolygonalGameObject(parent, new double[]{0, 0, 2, 0, 0, 1});
		// From (0,0) to (2,0), so globally (1,1) to (1,5).
		GameObject line = new LineGameObject(parent, new double[]{0, 0, 2, 0});
		GameObject circle = new CircularGameObject(parent, 0.5, null, null);
		// The point (0, -2) scaled by 2 is (0, -4), turned 90 degrees is (4, 0), and moved by (1,
		// 1) is (5, 1).
		circle.setPosition(0, -2);
		
		// At y = 2 the triangle spans x = -0.5 to 1, so (0.5, 2) is inside it.
		List<GameObject> hit = engine.collision(new double[]{0.5, 2});
		assertTrue(hit.contains(triangle));
		assertFalse(hit.contains(line));
		assertFalse(hit.contains(circle));
		
		hit = engine.collision(new double[]{1, 3});
		assertTrue(hit.contains(line));
		
		// The circle sits at (5, 1) with a radius of 0.5 * 2.
		hit = engine.collision(new double[]{5.9, 1});
		assertTrue(hit.contains(circle));
		assertFalse(hit.contains(triangle));
		
		// The point lies just right of x = 1, outside the triangle and off the line.
		hit = engine.collision(new double[]{1.5, 2});
		assertFalse(hit.contains(triangle));
		assertFalse(hit.contains(line));
	}
}
