package TelriVel;

import com.jogamp.opengl.GL2;

/**
 * Draws clickable circle onscreen, removing itself and its arc upon being clicked
 */
public class ClickableCircleGameObject extends CircularGameObject {
	private long creationTime;
	private double timeFrame;
	private float alpha;
	private float goalAlpha;
	private double alphaSpeed;
	private CircularGameObject outline;

	public ClickableCircleGameObject(GameObject parent, double goalRadius, double[] fillColour, double[] lineColour, double timeFrame) {
		super(parent, goalRadius, fillColour, lineColour);
		this.creationTime = System.currentTimeMillis();
		this.timeFrame = timeFrame;
		alpha = 0;
		goalAlpha = 0.7f;
		// Alpha reaches 0.7 after 9 fade steps, one step per draw.
		alphaSpeed = (goalAlpha-alpha)/9f;

		final double tf = timeFrame/1000;
		final double initialRadius=4*goalRadius;

		// Creating an outline of the clickable circle that will shrink
		outline = new CircularGameObject (this, initialRadius, null, Colour.WHITE) {
			public void update(double deltaTime) {
				if (this.getRadius() > goalRadius) {
					// Shrinks by a fixed step per update, assuming 60 updates per second. With
					// timeFrame 1000 and goal radius 1, it loses 3/60 = 0.05 per update.
					this.setRadius(this.getRadius() - (initialRadius - goalRadius)/(60.0*tf));
				}
			}
		};
	}
	
	public ClickableCircleGameObject(GameObject parent, double[] fillColour, double[] lineColour, double timeFrame){
		this(parent, 1, fillColour, lineColour, timeFrame);
	}

	public void update(double deltaTime) {
		CircleCreator parent = ((CircleCreator)this.getParent());
		
		//handles if in autoplay mode clicking
		if (Game.AUTOPLAY && System.currentTimeMillis() >= creationTime+timeFrame){
			this.clicked();
		}
		
		// Once the hit time plus AWFUL_TIME and the offset has passed, clicked() scores a miss.
		if (System.currentTimeMillis() > creationTime+timeFrame+Constant.AWFUL_TIME+parent.offset()){
			clicked();
			this.destroy();
		}
	}

	public void drawSelf(GL2 theGL) {
		fade();
		double[] fillColour = this.getFillColour();
		if (fillColour != null)
		{
			// Alpha is written into the colour arrays themselves. CircleCreator passes the shared
			// Colour arrays, so other users of them see this alpha.
			fillColour[3] = alpha;
		}
		this.setFillColour(fillColour);
		
		double[] outlineColour = outline.getLineColour();
		if (outlineColour != null)
			{outlineColour[3] = alpha;}
		outline.setLineColour(outlineColour);
		
		double[] lineColour = this.getLineColour();
		if (lineColour != null)
		{
			lineColour[3] = alpha;
		}
		this.setLineColour(lineColour);
		
		
		theGL.glLineWidth (30);
		super.drawSelf(theGL);
	}
	
	private void fade(){
		if (alpha < goalAlpha){
			alpha += alphaSpeed;
		}
	}
	
	public void clicked(){
		CircleCreator parent = ((CircleCreator)this.getParent());
		int score;
		
		//offset
		double offset = Math.abs(creationTime+timeFrame+parent.offset()-System.currentTimeMillis());
		
		if (offset <= Constant.PERFECT_TIME){
			score = Constant.PERFECT_SCORE;
		}
		else if (offset <= Constant.NEARLY_TIME){
			score = Constant.NEARLY_SCORE;
		}
		else if (offset <= Constant.AWFUL_TIME){
			score = Constant.AWFUL_SCORE;
		}else{
			score = Constant.MISS_SCORE;
		}
		parent.addScore(score);
		(new AccuracyGameObject(ROOT, score)).setPosition(this.getGlobalPosition()[0], this.getGlobalPosition()[1]);
		
		
		if(offset<=Constant.AWFUL_TIME){
			// Signed: positive when clicked early, negative when late.
			parent.storeInaccuracy(creationTime+timeFrame+parent.offset()-System.currentTimeMillis());
			// Uses the first idle hit sound of eight so overlapping hits can all be heard. If all
			// eight are busy, none plays.
			if(!SoundEffect.HIT.isPlaying()){
				SoundEffect.HIT.play();
			}else if(!SoundEffect.HIT2.isPlaying()){
				SoundEffect.HIT2.play();
			}else if(!SoundEffect.HIT3.isPlaying()){
				SoundEffect.HIT3.play();
			}else if(!SoundEffect.HIT4.isPlaying()){
				SoundEffect.HIT4.play();
			}else if(!SoundEffect.HIT5.isPlaying()){
				SoundEffect.HIT5.play();
			}else if(!SoundEffect.HIT6.isPlaying()){
				SoundEffect.HIT6.play();
			}else if(!SoundEffect.HIT7.isPlaying()){
				SoundEffect.HIT7.play();
			}else if(!SoundEffect.HIT8.isPlaying()){
				SoundEffect.HIT8.play();
			}
		}
		
		this.destroy();
	}
}
