/*
 * Draws a circle as a 33-vertex polygon with alpha blending, filled, outlined or both. The
 * vertices are recomputed whenever the radius changes. drawSelf makes up to two passes over them,
 * one for each colour that is not null.
 */
package TelriVel;

import com.jogamp.opengl.GL2;

public class CircularGameObject extends GameObject{

    private double myRadius;
    private double[] myFillColour;
    private double[] myLineColour;
    /**
     * Interleaved x,y pairs in the object's local frame, with the first point repeated at the end
     * to close the loop.
     */
    private double[] myPoints;
    private float myLineWidth;

    public CircularGameObject(GameObject parent, double radius, double[] fillColour, double[] lineColour) {
        super(parent);
        setRadius(radius);
        setFillColour(fillColour);
        setLineColour(lineColour);
        setLineWidth(3);
    }
    public CircularGameObject(GameObject parent, double[] fillColour, double[] lineColour) {
        this(parent, 1, fillColour, lineColour);
    }
    public double getRadius() {
        return myRadius;
    }
    public double[] getFillColour() {
        return myFillColour;
    }
    public double[] getLineColour() {
        return myLineColour;
    }
    public double[] getPoints() {
        return myPoints;
    }
    public float getLineWidth() {
        return myLineWidth;
    }
    public void setLineWidth(float width) {
        myLineWidth = width;
    }
    public void setRadius(double radius) {
        myRadius = radius;
        setPoints();
    }
    public void setFillColour(double[] colour) {
        myFillColour = colour;
    }
    public void setLineColour(double[] colour) {
        myLineColour = colour;
    }
    /**
     * Steps of 11.25 degrees give 32 segments, and i = 32 reaches 360 degrees, which repeats the
     * first point. Using sin for x and cos for y starts at (0, radius) and runs clockwise.
     */
    private void setPoints() {
        myPoints = new double [66];
        for (int i = 0; i < 33; i++)
        {
            double t = Math.toRadians(11.25f*i);
            myPoints[2*i] = myRadius*Math.sin(t);
            myPoints[2*i+1] = myRadius*Math.cos(t);
        }
    }

    public void drawSelf(GL2 theGL) {
        theGL.glEnable(GL2.GL_BLEND);
        theGL.glBlendFunc(GL2.GL_SRC_ALPHA, GL2.GL_ONE_MINUS_SRC_ALPHA);
        if (myFillColour != null)
        {
            // Each colour must hold four entries; the fourth is alpha, which the blend function
            // set above uses.
            theGL.glColor4d(myFillColour[0], myFillColour[1], myFillColour[2], myFillColour[3]);
            theGL.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
            drawCircle(theGL);
        }
        if (myLineColour != null)
        {
            theGL.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
            theGL.glLineWidth (myLineWidth);
            theGL.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_LINE);
            drawCircle(theGL);
        }
        theGL.glDisable(GL2.GL_BLEND);
        // Blending is switched off and fill mode is restored so that later drawing starts from the
        // default state.
        theGL.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
    }

    private void drawCircle(GL2 theGL) {
        theGL.glBegin(GL2.GL_POLYGON);
        for (int i = 0; i < myPoints.length; i+=2)
        {
            theGL.glVertex2d(myPoints[i], myPoints[i+1]);
        }
        theGL.glEnd();
    }
}
