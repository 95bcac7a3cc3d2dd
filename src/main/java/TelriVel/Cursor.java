/*
 * Draws the player's cursor as a small white circle with a purple outline that moves to the
 * position Mouse reports on every update.
 */
package TelriVel;

public class Cursor extends GameObject{
    public Cursor(GameObject parent){
        super(parent);
        new CircularGameObject(this, 0.3, Colour.CURSORWHITE, Colour.PURPLE);
    }
    public void update(double d){
        this.setPosition(Mouse.theMouse.getPosition()[0],Mouse.theMouse.getPosition()[1]);
    }
}
