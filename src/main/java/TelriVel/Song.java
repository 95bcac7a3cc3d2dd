package TelriVel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

public enum Song {
	CHEERUP("./resources/cheerup.mp3"),
	;

	// Configure volume
	public enum Volume { MUTE, LOW, MEDIUM, HIGH }
	public static Volume volume = Volume.LOW;

	private Player player;
	private Song(final String name) {
		try {
			final File file = new File(name);
			final FileInputStream fis = new FileInputStream(file);
			final BufferedInputStream bis = new BufferedInputStream(fis);
			player = new Player(bis);
		}
		catch (FileNotFoundException e) {
		}
		catch (JavaLayerException e) {
		}
	}

	private static Thread song;
	/** true if song is being played. */
	private static volatile boolean isPlaying = false; // True if song is being played.
	public static boolean isPlaying() { return isPlaying; }
	public static void play(final Player player) {
		// Stops the song still playing before its closer thread is replaced below.
		stop();

		Runnable playRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					isPlaying = true;
					player.play();
				} catch (JavaLayerException e) {
					e.printStackTrace();
				} finally {
					isPlaying = false;
				}
			}
		};
		final Thread songPlay = new Thread(playRunnable);
		songPlay.start();
		Runnable closeRunnable = new Runnable() {
			@Override
			public void run() {
				// Busy-waits until stop() interrupts this thread; only then is the player closed,
				// which ends player.play() in the other thread.
				while (!Thread.currentThread().isInterrupted()) {
					// wait.
				}
				player.close();
				songPlay.interrupt();
			}
		};

		// Each call replaces this field, so stop() reaches only the closer thread of the latest
		// play.
		song = new Thread(closeRunnable);
		song.start();
	}

	public static void stop() {
		if (song != null && song.isAlive())
			song.interrupt();
	}
	
	// Remember to close after playing.
	public static Player load(final String name) {
		FileInputStream fis = null;
		try {
			File file = new File(name);
			fis = new FileInputStream(file);
			BufferedInputStream bis = new BufferedInputStream(fis);
			return new Player(bis);
		}
		catch (FileNotFoundException e) {
		}
		catch (JavaLayerException e) {
			e.printStackTrace();
			try { fis.close(); } catch (IOException ex) { }
		}
		// Null when the file is missing or cannot be decoded, so callers must check.
		return null;
	}

	/** Initializes Song enum. */
	static void init() {
		values();
	}

}
