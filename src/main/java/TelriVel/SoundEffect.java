/*
 * Preloads WAV sounds into Java Sound clips, one per constant, when the enum is first initialized,
 * and plays them on demand at a gain chosen by the shared static volume. Each constant opens its
 * own clip, even where several name the same file. init triggers that loading early by calling
 * values().
 */
package TelriVel;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public enum SoundEffect {
	HIT("./resources/soft-hitsoft.wav"),
	HIT2("./resources/soft-hitsoft.wav"),
	HIT3("./resources/soft-hitsoft.wav"),
	HIT4("./resources/soft-hitsoft.wav"),
	HIT5("./resources/soft-hitsoft.wav"),
	HIT6("./resources/soft-hitsoft.wav"),
	HIT7("./resources/soft-hitsoft.wav"),
	HIT8("./resources/soft-hitsoft.wav"),
	;

	public enum Volume { MUTE, LOW, MEDIUM, HIGH }
	public static Volume volume = Volume.HIGH;
	private Clip clip;

	SoundEffect(String SoundFileName) {
		try {
	        final URL file = new File(SoundFileName).toURI().toURL();
	        final AudioInputStream audioStream = AudioSystem.getAudioInputStream(file);
	        clip = AudioSystem.getClip();
	        clip.open(audioStream);
	        audioStream.close();
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		}
	}

	public void play() {
		// The clip is null when the sound could not be loaded.
		if (clip != null && volume != Volume.MUTE) {
			// Rewinding a running clip to frame zero means a repeat play cuts off the previous one
			// rather than overlapping it.
			if (clip.isRunning())
				clip.stop();
			clip.setFramePosition(0);
			FloatControl gain = (FloatControl)clip.getControl(FloatControl.Type.MASTER_GAIN);
			// MASTER_GAIN is in decibels: LOW sets it 10 dB below full, MEDIUM 5 dB below, and
			// HIGH leaves it unchanged; MUTE never reaches here.
			switch(volume) {
			case LOW:
				gain.setValue(-10.0f);
				break;
			case MEDIUM:
				gain.setValue(-5.0f);
				break;
			case HIGH:
				gain.setValue(0.0f);
				break;
			default:
				break;
			}
			clip.start();
		}
	}

	public boolean isPlaying() {
		return clip != null && clip.isRunning();
	}

	// Call to ensure that the enum SoundEffect has been loaded.
	static void init() {
		values();
	}

}
