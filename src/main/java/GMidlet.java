/*
 * Starts the game when the phone starts the MIDlet: the first startApp builds the Director canvas
 * and runs its loop on a new thread, each startApp shows it, and destroyApp stops the loop before
 * ending.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet the phone starts. It shows the one Director, which runs the game.
 */
public final class GMidlet extends MIDlet
{
	public static GMidlet instance;
	private Director director;

	public GMidlet() {
		GMidlet.instance = this;
	}

	protected final void startApp() {
		// A resume after pauseApp calls startApp again, and this check keeps it to one Director
		// and one loop thread.
		if (this.director == null) {
			this.director = new Director();
			new Thread(this.director).start();
		}
		Display.getDisplay(this).setCurrent(this.director);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(final boolean unconditional) throws MIDletStateChangeException {
		this.director.running = false;
		this.notifyDestroyed();
	}
}
