/*
 * Keeps a tree of 2D objects under one shared ROOT, each with a position, a rotation in degrees, a
 * uniform scale, a visibility flag and a draw depth. draw walks the tree from a node. At each node
 * it applies that node's translate, rotate and scale to the GL modelview stack and calls drawSelf,
 * then draws the children in ascending depth order. getLocalMatrix builds the same transform as
 * 3x3 matrices, which are chained up the parent links for global values and inverted so setParent
 * keeps a node's on-screen pose. ALL_OBJECTS holds each object from construction until destroy,
 * and update and drawSelf are empty hooks for subclasses.
 */
package TelriVel;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameObject {
	
	/**
	 * Declared before ROOT so the list already exists when ROOT's constructor adds itself to it.
	 */
	public static final List<GameObject> ALL_OBJECTS = new ArrayList<GameObject>();
	/**
	 * ROOT has a null parent, and that null ends the upward walks in the global matrix, rotation
	 * and scale methods.
	 */
	public static final GameObject ROOT = new GameObject();
	private GameObject myParent;
	private List<GameObject> myChildren;
	
	private double myRotation;
	private double myScale;
	private double[] myTranslation;
	private boolean amShowing;
	
	private int myDepth;
	
	private GameObject() { 
		myParent = null;
		myChildren = new ArrayList<GameObject>();
		myRotation = 0;
		myScale = 1;
		myTranslation = new double[2];
		myTranslation[0] = 0;
		myTranslation[1] = 0;
		amShowing = true;
		myDepth = -1; //Root starts being drawn first...
		ALL_OBJECTS.add(this);
	}
	
	public GameObject(GameObject parent) {
		myParent = parent;
		myChildren = new ArrayList<GameObject>();
		// The child registers itself with its parent, so it is drawn whenever its parent is.
		parent.myChildren.add(this);
		myRotation = 0;
		myScale = 1;
		myTranslation = new double[2];
		myTranslation[0] = 0;
		myTranslation[1] = 0;
		// Depth 0 sorts after ROOT's -1, and children with a higher depth are drawn later, so they
		// appear on top.
		myDepth = 0;
		amShowing = true;
		ALL_OBJECTS.add(this);
	}
	
	/**
	 * Destroys the subtree depth first; the loop runs over a copy because each child's destroy
	 * removes it from this list.
	 */
	public void destroy() {
		for (GameObject child: new ArrayList<GameObject>(myChildren))
			child.destroy();
		myParent.myChildren.remove(this);
		ALL_OBJECTS.remove(this);
	}
	
	public GameObject getParent() {
		return myParent;
	}
	
	public List<GameObject> getChildren() {
		return myChildren;
	}
	
	public double getRotation() {
		return myRotation;
	}
	
	public void setRotation(double rotation) {
		myRotation = MathUtil.normaliseAngle(rotation);
	}
	
	public void rotate(double deltaRotation) {
		myRotation += deltaRotation;
		myRotation = MathUtil.normaliseAngle(myRotation);
	}
	
	public double getScale() {
		return myScale;
	}
	
	public void setScale(double scale) {
		myScale = scale;
	}
	
	public void scale(double factor) {
		myScale *= factor;
	}
	
	/**
	 * Returns a copy, so writing to the array does not move the object; use setPosition or
	 * translate for that.
	 */
	public double[] getPosition() {
		double[] translation = new double[2];
		translation[0] = myTranslation[0];
		translation[1] = myTranslation[1];
		return translation;
	}
	
	public void setPosition(double newX, double newY) {
		myTranslation[0] = newX;
		myTranslation[1] = newY;
	}
	
	public void translate(double deltaX, double deltaY) {
		myTranslation[0] += deltaX;
		myTranslation[1] += deltaY;
	}
	
	public void setDepth(int depth) {
		myDepth = depth;
	}
	
	public int getDepth() {
		return myDepth;
	}
	
	public boolean isShowing() {
		return amShowing;
	}
	
	public void show(boolean show) {
		amShowing = show;
	}
	
	public void update(double deltaTime) { }
	
	public void drawSelf(GL2 gl) { } //Child classes should overwrite this
	
	public void draw(GL2 gl) {
		if (!amShowing) //Don't draw if needn't
			return;
		// The push here and the pop at the end keep this node's transform from reaching its
		// siblings, while its children inherit it.
		gl.glPushMatrix();
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		// GL applies these to vertices in reverse: scale, then rotate about the local origin, then
		// translate, the same order as getLocalMatrix.
		gl.glTranslated(myTranslation[0], myTranslation[1], 0);
		gl.glRotated(myRotation, 0, 0, 1);
		gl.glScaled(myScale, myScale, 1);
		drawSelf(gl);
		//Sort the children so that they are drawn in the correct order
		Collections.sort(myChildren, new Comparator<GameObject>() {
			public int compare(GameObject o1, GameObject o2) {
				if (o1.getDepth() > o2.getDepth()) 
					return 1;
				else if (o1.getDepth() < o2.getDepth())
					return -1;
				else
					return 0;
			}
		});
		// Iterates over a copy so that a child added or destroyed during drawing does not break
		// the loop.
		for (GameObject child: new ArrayList<GameObject>(myChildren))
			child.draw(gl);
		gl.glPopMatrix();
	}
	
	public double[] getGlobalPosition() {
		double[][] globalMatrix = getGlobalMatrix();
		// Column 2 is where the local origin lands; a parent at (10, 0) with scale 2 and a child
		// at local (1, 0), with no rotation, gives (12, 0).
		return new double[]{globalMatrix[0][2], globalMatrix[1][2]};
	}
	
	//Return the matrix to get from GameObject to global coords
	public double[][] getGlobalMatrix() {
		ArrayList<GameObject> hierarchy = new ArrayList<GameObject>();
		for (GameObject current = this; current != null; current = current.getParent())
			hierarchy.add(current);
		double[][] result = new double[][] { {1, 0, 0}, {0, 1, 0}, {0, 0, 1} };
		// Multiplies from ROOT down to this node, so a point is transformed by this node's matrix
		// first.
		for (int i = hierarchy.size() - 1; i >= 0; i--)
			result = MathUtil.multiply(result, hierarchy.get(i).getLocalMatrix());
		return result;
	}
		
	public double[][] getLocalMatrix() {
		// Builds T * R * S, matching the GL calls in draw.
		double[][] result = MathUtil.translationMatrix(myTranslation);
		result = MathUtil.multiply(result, MathUtil.rotationMatrix(myRotation));
		result = MathUtil.multiply(result, MathUtil.scaleMatrix(myScale));
		return result;
	}
	
	public double getGlobalRotation() {
		double rot = 0;
		for (GameObject current = this; current != null; current = current.getParent())
			rot += current.getRotation();
		return MathUtil.normaliseAngle(rot);
	}
	
	public double getGlobalScale() {
		double s = 1;
		for (GameObject current = this; current != null; current = current.getParent())
			s *= current.getScale();
		return s;
	}
	
	public void setParent(GameObject newParent) {
		// The global pose is read before detaching. The trailing 1 makes the point homogeneous so
		// the inverse matrix's translation applies.
		double[] pos = new double[]{getGlobalPosition()[0], getGlobalPosition()[1], 1};
		double rot = getGlobalRotation();
		double s = getGlobalScale();
		myParent.myChildren.remove(this);
		myParent = newParent;
		myParent.myChildren.add(this);
		pos = MathUtil.multiply(myParent.getGlobalInverseMatrix(), pos);
		setPosition(pos[0], pos[1]);
		// A global scale of 4 under a new parent of global scale 2 becomes a local scale of 2.
		setRotation(rot - myParent.getGlobalRotation());
		setScale(s / myParent.getGlobalScale());
	}
	
	//Inverse of GameObject.getLocalMatrix()
	public double[][] getLocalInverseMatrix() {
		// Undoes getLocalMatrix in reverse order: translation first, then rotation, then scale.
		double[][] result = MathUtil.scaleMatrix(1 / myScale);
		result = MathUtil.multiply(result, MathUtil.rotationMatrix(-myRotation));
		double[] negativePos = {-myTranslation[0], -myTranslation[1]};
		result = MathUtil.multiply(result, MathUtil.translationMatrix(negativePos));
		return result;
	}
	
	public double[][] getGlobalInverseMatrix() {
		double[][] result = new double[][] { {1, 0, 0}, {0, 1, 0}, {0, 0, 1} };
		// Walking up from this node gives inv(this) * inv(parent) * ... * inv(ROOT), the inverse
		// of getGlobalMatrix's product.
		for (GameObject node = this; node != null; node = node.getParent())
			result = MathUtil.multiply(result, node.getLocalInverseMatrix());
		return result;
	}
	
}
