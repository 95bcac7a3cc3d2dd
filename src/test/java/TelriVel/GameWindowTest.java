package TelriVel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Runs the game in a window: needs a display (xvfb-run on a machine without one).
 */
public class GameWindowTest {
	
	private static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}
	
	private static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}
	
	private static <T> T child(GameObject parent, Class<T> type) {
		for (GameObject g : new ArrayList<GameObject>(parent.getChildren()))
			if (type.isInstance(g))
				return type.cast(g);
		return null;
	}
	
	private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(20))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
	}
	
	private static JFileChooser play(Menu menu) throws Exception {
		final AbstractButton play = button(menu, "Play");
		SwingUtilities.invokeLater(play::doClick);
		final List<JFileChooser> chooser = new ArrayList<JFileChooser>();
		waitFor("the folder chooser", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing())
					chooser.addAll(all(w, JFileChooser.class));
			return !chooser.isEmpty();
		});
		return chooser.get(0);
	}
	
	private static void choose(JFileChooser chooser, String folder) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(new File(folder));
			chooser.approveSelection();
		});
	}
	
	/** Moves the pointer to the game point (x, y) and waits for the drawn cursor to follow. */
	private static void pointAt(Robot robot, Component panel, double x, double y) throws Exception {
		double pixels = Math.min(panel.getWidth(), panel.getHeight()) / 2.0 / 8;
		Point p = panel.getLocationOnScreen();
		robot.mouseMove((int) Math.round(p.x + panel.getWidth() / 2.0 + x * pixels),
			(int) Math.round(p.y + panel.getHeight() / 2.0 - y * pixels));
		final Cursor cursor = child(GameObject.ROOT, Cursor.class);
		waitFor("the cursor at " + x + ", " + y, () -> Math.abs(cursor.getPosition()[0] - x) < 0.1
			&& Math.abs(cursor.getPosition()[1] - y) < 0.1);
	}
	
	@Test
	public void menuPlayAndResults() throws Exception {
		final Game game = new Game();
		game.init();
		assertEquals("Circle Clicking", game.getTitle());
		final Menu menu = all(game, Menu.class).get(0);
		final GameClass round = all(game, GameClass.class).get(0);
		final Score score = all(game, Score.class).get(0);
		waitFor("the menu", menu::isShowing);
		
		// The cursor follows the pointer, in a window taller than it is wide too.
		Robot robot = new Robot();
		SwingUtilities.invokeAndWait(() -> game.setSize(600, 700));
		waitFor("the new size", () -> menu.getHeight() > menu.getWidth());
		pointAt(robot, menu, -3, -5);
		// The cursor is drawn over everything else.
		List<GameObject> drawn = GameObject.ROOT.getChildren();
		assertTrue(drawn.get(drawn.size() - 1) instanceof Cursor);
		
		JFileChooser chooser = play(menu);
		assertEquals(new File(Constant.SONG_PATH).getCanonicalFile(),
			chooser.getCurrentDirectory().getCanonicalFile());
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
		waitFor("the menu after Cancel", menu::isShowing);
		choose(play(menu), "resources");
		waitFor("the menu after a folder without map.ben", menu::isShowing);
		
		// The sample's first circle is at (0, 0): a click beside it misses it, a click on it hits.
		choose(play(menu), "resources/Songs/Sample");
		waitFor("the game", () -> child(GameObject.ROOT, CircleCreator.class) != null);
		assertTrue(round.isShowing());
		final CircleCreator creator = child(GameObject.ROOT, CircleCreator.class);
		waitFor("the first circle", () -> !creator.getChildren().isEmpty());
		GameObject first = creator.getChildren().get(0);
		pointAt(robot, round, 2, 0);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(200);
		assertTrue(creator.getChildren().contains(first));
		pointAt(robot, round, 0, 0);
		robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		waitFor("the hit", () -> !creator.getChildren().contains(first));
		assertArrayEquals(new double[]{0, 0},
			child(GameObject.ROOT, AccuracyGameObject.class).getGlobalPosition(), 1e-9);
		
		// Esc goes back to the menu and takes the circles away.
		SwingUtilities.invokeAndWait(() -> round.dispatchEvent(new KeyEvent(round,
			KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		waitFor("the menu after Esc", menu::isShowing);
		assertFalse(GameObject.ALL_OBJECTS.contains(creator));
		
		// A fresh round on autoplay hits the circles and ends on the results. How many are perfect
		// hangs on how soon each frame comes, so the round's own figures are shown.
		Game.AUTOPLAY = true;
		choose(play(menu), "resources/Songs/Sample");
		waitFor("the second round", () -> child(GameObject.ROOT, CircleCreator.class) != null);
		final CircleCreator auto = child(GameObject.ROOT, CircleCreator.class);
		waitFor("the results", score::isShowing);
		assertTrue(auto.getMaxCombo() > 0);
		List<String> labels = new ArrayList<String>();
		for (JLabel l : all(score, JLabel.class))
			labels.add(l.getText());
		assertEquals("[Blank Sample, by Silence, Mapped by Nobody, Score: " + auto.getScore()
			+ ", Max combo: " + auto.getMaxCombo() + ", Accuracy: "
			+ String.format("%.2f%%", auto.getAcc() * 100) + "]", labels.toString());
		SwingUtilities.invokeAndWait(button(score, "Back to menu")::doClick);
		waitFor("the menu after the results", menu::isShowing);
	}
	
	/** The start of a second program that presses Quit. */
	public static class Quitter {
		public static void main(String[] args) throws Exception {
			Game game = new Game();
			game.init();
			SwingUtilities.invokeLater(button(game, "Quit")::doClick);
		}
	}
	
	@Test
	public void quitEndsTheProgram() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), Quitter.class.getName()).inheritIO().start();
		try {
			assertTrue(p.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, p.exitValue());
		} finally {
			p.destroyForcibly();
		}
	}
}
