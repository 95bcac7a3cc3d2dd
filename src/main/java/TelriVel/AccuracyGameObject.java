package TelriVel;

import com.jogamp.opengl.GL2;

/**
 * Fading hit marker. Its colour comes from the score, and it removes itself once fully
 * transparent.
 */
public class AccuracyGameObject extends CircularGameObject{
    private float alpha;
    /**
     * Only scores 100, 50 and 0 get a colour; any other score destroys the marker straight away.
     */
    public AccuracyGameObject(GameObject parent,int score)
    {
        super(parent,0.1,null,null);
        if (score == Constant.NEARLY_SCORE)
            {this.setFillColour(Colour.GREEN);}
        else if (score == Constant.AWFUL_SCORE)
            {this.setFillColour(Colour.BLUE);}
        else if (score == Constant.MISS_SCORE)
            {this.setFillColour(Colour.RED);}
        else
            {this.destroy();}
        alpha = 1f;
    }

    public void update(double deltaTime)
    {
        // Falls by 1/60 per update, ignoring deltaTime, so the marker is gone after 60 updates.
        alpha-=60f/3600;
        if (alpha <= 0)
            this.destroy();
    }
    public void drawSelf(GL2 theGL)
    {
        double[] a=this.getFillColour();
        a[3]=alpha;
        this.setFillColour(a);
        super.drawSelf(theGL);
    }
}
