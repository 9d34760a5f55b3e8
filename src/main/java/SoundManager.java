import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The music: one looping MIDI resource at a time, at a volume from 0 (off) to 6.
 */
public final class SoundManager
{
	public static int volume;
	public static boolean musicStarted;
	public static boolean enabled;
	private static Player player;

	public static void play(final String resource) {
		try {
			if (SoundManager.player != null) {
				SoundManager.player.close();
			}
			SoundManager.player = Manager.createPlayer("".getClass().getResourceAsStream(resource), "audio/midi");
			SoundManager.player.setLoopCount(-1);
			SoundManager.player.realize();
			SoundManager.setVolume(SoundManager.volume);
			SoundManager.player.start();
			SoundManager.musicStarted = true;
		}
		catch (Throwable ex) {
			// A phone without sound plays on in silence.
			SoundManager.player = null;
		}
	}

	public static void setVolume(final int level) {
		SoundManager.enabled = level > 0;
		if (SoundManager.player != null) {
			final VolumeControl control = (VolumeControl) SoundManager.player.getControl("VolumeControl");
			if (control != null) {
				control.setLevel(level * 100 / 6);
			}
		}
	}
}
