package TelriVel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Spawns circles from data as their times approach and routes clicks to them.
 */
public class CircleCreator extends GameObject implements KeyListener{
	private ArrayList<CircleData> data;
	private double startTime;
	private GameEngine engine;
	private int count;
	private ScoreRenderer scoreRenderer;
	private ArrayList<Double> inaccuracy;
	private int approachRate;
	private Map map;
	private int offset;

	public CircleCreator(GameObject parent, ArrayList<CircleData> theData, GameEngine engine, int approachRate, Map m) {
		super(parent);
		this.engine = engine;
		offset = 0;
		// The first circle's depth is Integer.MAX_VALUE - 1, and each later circle gets one less.
		count = Integer.MAX_VALUE-1;
		inaccuracy = new ArrayList<Double>();
		this.approachRate = approachRate;
		map = m;
		startTime = System.currentTimeMillis();
		data = theData;
		if (data.isEmpty())
			this.destroy();
		scoreRenderer = new ScoreRenderer(Constant.WIDTH, Constant.HEIGHT);
	}

	public int offset()
	{
		return offset;
	}
	public int getMaxCombo(){
		return scoreRenderer.getMaxCombo();
	}
	
	public int getScore(){
		return scoreRenderer.getScore();
	}
	
	public float getAcc(){
		return scoreRenderer.getAcc();
	}

	public ScoreRenderer getRenderer() {
		return scoreRenderer;
	}

	public void update(double deltaTime) {
		// Reports the map as done once every circle is spawned and gone and the song has stopped.
		// This repeats each update while that holds.
		if (getChildren().isEmpty() && data.isEmpty() && !Song.isPlaying()){
			//done
			map.done();
			
		}
		// At most one circle spawns per update, approachRate ms before its timeOffset. Only the
		// head is checked, so data must be sorted by timeOffset.
		if (data.size() > 0 && System.currentTimeMillis() > (startTime + data.get(0).timeOffset-approachRate)) {
			CircleData c = data.remove(0);
			double[] colour;
			switch(c.colour)
			{
			case 0: colour = Colour.GOLD;
					break;
			case 1: colour = Colour.LIGHTGREEN;
					break;
			default: colour = Colour.DODGERBLUE;
					break;
			}
			ClickableCircleGameObject osu = new ClickableCircleGameObject(
					this,
					1, 
					colour, 
					Colour.WHITE,
					approachRate
					);
			osu.translate(c.x, c.y);
			osu.setDepth(count);
			count--;
		}
		
		if(Mouse.theMouse.wasPressed(MouseEvent.BUTTON1) || Mouse.theMouse.wasPressed(MouseEvent.BUTTON3)){
			clicked();
		}
	}

	private void clicked(){
		List<GameObject> c = engine.collision(Mouse.theMouse.getPosition());
		
		// Only the last child can be hit. It is removed from the children before its clicked()
		// runs.
		if (this.getChildren().size() > 0 && c.contains(this.getChildren().get(this.getChildren().size()-1)))
			((ClickableCircleGameObject) this.getChildren().remove(this.getChildren().size()-1)).clicked();
	}
	
	public void storeInaccuracy(double inac){
		inaccuracy.add(inac);
	}
	
	public double averageInaccuracy(){
		double ave = 0;
		for (double d : inaccuracy){
			ave += d;
		}
		// With no stored values this is 0/0, which gives NaN.
		return ave / inaccuracy.size();
	}
	
	public void addScore(int score){
		scoreRenderer.addScore(score);
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_Z || e.getKeyCode() == KeyEvent.VK_X){
			clicked();
		}
		if(e.getKeyCode() == KeyEvent.VK_L){
			Game.AUTOPLAY = !Game.AUTOPLAY;
		}
		if(e.getKeyCode() == KeyEvent.VK_Q){
			// Q and W move the hit timing by 5 ms, which shifts both judgement and the miss
			// deadline.
			offset += 5;
		}
		if(e.getKeyCode() == KeyEvent.VK_W){
			offset -= 5;
		}
	}

	public void keyReleased(KeyEvent e) {
	}
}
