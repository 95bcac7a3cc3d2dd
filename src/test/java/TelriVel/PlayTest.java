package TelriVel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

public class PlayTest {
	
	private static final double EPS = 1e-9;
	
	// Made before any circle, so that loading AWT takes none of a circle's time.
	private static final Canvas KEYBOARD = new Canvas();
	private GameEngine engine = new GameEngine(new Camera());
	
	@After
	public void autoplayOff() {
		Game.AUTOPLAY = false;
	}
	
	private static void press(CircleCreator creator, int key) {
		creator.keyPressed(new KeyEvent(KEYBOARD, KeyEvent.KEY_PRESSED, 0, 0, key, ' '));
	}
	
	/** A creator whose one circle, at the pointer plus dx, is due approach ms from now. */
	private CircleCreator oneCircle(int approach, double dx) {
		ArrayList<CircleData> data = new ArrayList<CircleData>();
		double[] pointer = Mouse.theMouse.getPosition();
		// Due before the creator's start, so it spawns on the first update.
		data.add(new CircleData(-1, pointer[0] + dx, pointer[1], 0));
		CircleCreator creator = new CircleCreator(GameObject.ROOT, data, engine, approach, null);
		creator.update(0);
		return creator;
	}
	
	private int scoreOfZ(CircleCreator creator) {
		press(creator, KeyEvent.VK_Z);
		return creator.getScore();
	}
	
	@Test
	public void mapFileSpawnsCirclesAndPlaysTheSong() throws Exception {
		File folder = Files.createTempDirectory("map").toFile();
		Files.copy(new File("resources/Songs/Sample/song.mp3").toPath(), new File(folder, "song.mp3").toPath());
		PrintWriter out = new PrintWriter(new File(folder, "map.ben"));
		out.print("T\nA\nC\nsong.mp3\n200\nskipped\n2 -3 0 0\n\n-1 4 0 1\n0 0 0 7\n");
		out.close();
		Map map = new Map(folder.getPath(), engine, null);
		map.start();
		CircleCreator creator = (CircleCreator) map.getListener();
		for (int i = 0; i < 3; i++)
			creator.update(0);
		assertEquals(3, creator.getChildren().size());
		double[][] places = {{-3, 2}, {4, -1}, {0, 0}};
		double[][] colours = {Colour.GOLD, Colour.LIGHTGREEN, Colour.DODGERBLUE};
		for (int i = 0; i < 3; i++) {
			CircularGameObject circle = (CircularGameObject) creator.getChildren().get(i);
			assertArrayEquals(places[i], circle.getPosition(), EPS);
			assertSame(colours[i], circle.getFillColour());
		}
		Thread.sleep(200);
		assertTrue(Song.isPlaying());
		map.stop();
		assertFalse(GameObject.ALL_OBJECTS.contains(creator));
	}
	
	@Test
	public void playingASongAgainStopsTheEarlierOne() throws Exception {
		Song.play(Song.load("resources/Songs/Sample/song.mp3"));
		Song.play(Song.load("resources/Songs/Sample/song.mp3"));
		Song.stop();
		Thread.sleep(500);
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				assertFalse(frame.getClassName().startsWith("TelriVel.Song"));
	}
	
	@Test
	public void timingJudgesTheHit() {
		// The first hit scores s + s / 25 with its combo of 1. Each circle is due a little inside a
		// bound, so that the time the calls take moves it away from the bound.
		assertEquals(312, scoreOfZ(oneCircle(30, 0)));
		assertEquals(104, scoreOfZ(oneCircle(75, 0)));
		assertEquals(52, scoreOfZ(oneCircle(120, 0)));
		CircleCreator early = oneCircle(400, 0);
		assertEquals(0, scoreOfZ(early));
		assertEquals(0f, early.getAcc(), 0);
		assertTrue(early.getChildren().isEmpty());
	}
	
	@Test
	public void aCircleBesideThePointerIsNotHit() {
		CircleCreator creator = oneCircle(0, 1.5);
		press(creator, KeyEvent.VK_X);
		assertEquals(1, creator.getChildren().size());
		assertEquals(1f, creator.getAcc(), 0);
	}
	
	@Test
	public void anUnhitCircleTurnsIntoAMiss() throws Exception {
		CircleCreator creator = oneCircle(0, 0);
		GameObject circle = creator.getChildren().get(0);
		circle.update(0);
		assertTrue(creator.getChildren().contains(circle));
		Thread.sleep(150);
		circle.update(0);
		assertFalse(creator.getChildren().contains(circle));
		assertEquals(0f, creator.getAcc(), 0);
	}
	
	@Test
	public void keysTurnAutoplayAndMoveTheOffset() {
		CircleCreator creator = oneCircle(0, 5);
		press(creator, KeyEvent.VK_L);
		creator.getChildren().get(0).update(0);
		assertEquals(312, creator.getScore());
		press(creator, KeyEvent.VK_L);
		assertFalse(Game.AUTOPLAY);
		
		// Ten presses of Q move the timing 50 ms later, so a hit 25 ms early scores 100.
		creator = oneCircle(25, 0);
		for (int i = 0; i < 10; i++)
			press(creator, KeyEvent.VK_Q);
		assertEquals(104, scoreOfZ(creator));
		creator = oneCircle(0, 0);
		for (int i = 0; i < 10; i++)
			press(creator, KeyEvent.VK_Q);
		for (int i = 0; i < 10; i++)
			press(creator, KeyEvent.VK_W);
		assertEquals(312, scoreOfZ(creator));
	}
	
	@Test
	public void scoreCountsComboBonusAndAccuracy() {
		ScoreRenderer hud = new ScoreRenderer(800, 600);
		for (int s : new int[]{300, 100, 0, 50})
			hud.addScore(s);
		// 300 + 12, 100 + 8, a miss, then 50 + 2 with the combo begun again.
		assertEquals(472, hud.getScore());
		assertEquals(1, hud.getCombo());
		assertEquals(2, hud.getMaxCombo());
		assertEquals(450f / 1200, hud.getAcc(), 1e-6);
	}
}
