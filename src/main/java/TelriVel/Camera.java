/*
 * Sets up the projection and view for the 2D scene. reshape fixes an orthographic projection that
 * matches the window's shape. setView clears the frame to the background colour and applies the
 * inverse of the camera's own transform, so the world is seen from the camera. GameEngine calls
 * reshape when the window is resized and setView at the start of every frame.
 */
package TelriVel;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;

public class Camera extends GameObject {

    private float[] myBackground;

    public Camera(GameObject parent) {
        super(parent);
        myBackground = new float[4];
    }

    public Camera() {
        this(GameObject.ROOT);
    }
    public float[] getBackground (){
        return myBackground;
    }
    public void setBackground (float[] background){
        myBackground = background;
    }
    public void setView(GL2 theGL2) {
    	theGL2.glClearColor(myBackground[0], myBackground[1], myBackground[2], myBackground[3]);
	    theGL2.glClear(GL2.GL_COLOR_BUFFER_BIT);
    	theGL2.glMatrixMode(GL2.GL_MODELVIEW);
    	theGL2.glLoadIdentity();
    	// These three calls undo the camera's transform in reverse order: vertices are first moved
    	// by minus the position, then rotated back, then shrunk by the scale.
    	theGL2.glScaled(1d/getScale(),1d/getScale(), 1);
    	theGL2.glRotated(-getRotation(), 0,0,1);
    	theGL2.glTranslated(-getPosition()[0], -getPosition()[1], 0);
    }
    
    public void reshape(GL2 theGL2, int theX, int theY, int theWidth, int theHeight) {
    	theGL2.glMatrixMode(GL2.GL_PROJECTION);
    	theGL2.glLoadIdentity();
    	double width = 1, height = 1, ratio;
    	// The shorter side always spans -1 to 1 and the longer side is stretched by the aspect
    	// ratio; at 800 by 600, x runs from about -1.33 to 1.33.
    	if (theWidth > theHeight) {
    		ratio = 1d*theWidth/theHeight;
    		width = ratio;
    	}
    	else {
    		ratio = 1d*theHeight/theWidth;
    		height = ratio;
    	}
    	new GLU().gluOrtho2D(-width, width, -height, height);
    }	
}
