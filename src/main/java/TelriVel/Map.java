package TelriVel;

import java.awt.event.KeyListener;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Scanner;

import javazoom.jl.player.Player;

public class Map {
	
	private String title;
	private String artist;
	private String creator;
	private int timeFrame;
	
	private ArrayList<CircleData> data;
	private GameEngine engine;
	private String fileName;
	private String folderName;
	private String path;
	private CircleCreator circleCreator;
	private GameClass game;
	
	public Map(String path, GameEngine e, GameClass g) {
		data = new ArrayList<CircleData>();
		this.path = path;
		game = g;
		
		try (Scanner s = new Scanner(new FileReader(path + "/map.ben"))) {
			int numOfLines = 0;
			while (s.hasNextLine()) {
				numOfLines++;
				String nextLine = s.nextLine();
				switch (numOfLines) {
					case 1: 
						title = nextLine;
						break;
					case 2:
						artist = nextLine;
						break;
					case 3:
						creator = nextLine;
						break;
					case 4:
						fileName = nextLine;
						break;
					case 5:
						timeFrame = Integer.parseInt(nextLine);
						break;
					case 6:
						break;
					default:
						// Blank lines after the header are skipped.
						if (nextLine.isEmpty()) continue;
						String[] dt = nextLine.split(" ");
						// The fields are separated by single spaces. They are passed in the order
						// 2, 1, 0, 3. A short or non-numeric line throws an exception that is not
						// caught here.
						CircleData c = new CircleData(Long.parseLong(dt[2]), Double.parseDouble(dt[1]), Double.parseDouble(dt[0]), Integer.parseInt(dt[3]));
						data.add(c);
				}
			}
		} catch (FileNotFoundException ex) {
			// If the file is missing, there are no circles and the header fields stay null.
			ex.printStackTrace();
		}
		
		engine = e;
		
	}
	
	/**
	 * Only valid after start, because circleCreator is created there.
	 */
	public ScoreRenderer getRenderer() {
		return circleCreator.getRenderer();
	}
	
	public KeyListener getListener() {
		return circleCreator;
	}
	
	public void start() {
		Player player = Song.load(path + "/" + fileName);
		circleCreator = new CircleCreator(GameObject.ROOT, data, engine, timeFrame, this);
		Song.play(player);
	}
	
	public void done() {
		int maxCombo = circleCreator.getMaxCombo();
		int score = circleCreator.getScore();
		float acc = circleCreator.getAcc();
		game.done(score, maxCombo, acc, title, artist, creator);
	}
	
	public void stop() {
		Song.stop();
		// Expects start to have run first.
		circleCreator.destroy();
	}
	
}
