import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas and its loop. It holds the screens, turns key presses and taps into the flags
 * the screens read, and each frame runs the current screen's update, logic and paint.
 */
public final class Director extends Canvas implements Runnable
{
	/**
	 * One flag per key: number keys 0-9 at their digit, the left soft key at 12 and the right
	 * soft key at 13. The flag holds while the key is down.
	 */
	public static boolean[] keys = new boolean[14];
	public static Screen current;
	public static GameMenu menu;
	public static GameplayScreen gameplay;
	public static HighScoreScreen highScores;
	public static BoardScreen board;
	public static VolumeScreen volume;
	public static ConfirmScreen checkpointScreen;
	/**
	 * The checkpoint's payment: the text message and the operator's service number it goes to.
	 * Both are placeholders for the operator's real service.
	 */
	public static String[] texts = { "KHI", "8000" };
	boolean running = true;

	public Director() {
		this.setFullScreenMode(true);
		Screen.screenWidth = this.getWidth();
		Screen.screenHeight = this.getHeight();
		Screen.centerX = Screen.screenWidth / 2;
		Screen.centerY = Screen.screenHeight / 2;
		GameText.loadStrings();
		Utils.initCosTable();
		Director.volume = new VolumeScreen();
		Director.gameplay = new GameplayScreen();
		Director.menu = new GameMenu();
		Director.highScores = new HighScoreScreen();
		Director.board = new BoardScreen();
		Director.checkpointScreen = new ConfirmScreen();
		Director.current = new SplashScreen();
	}

	public final void run() {
		while (this.running) {
			final long start = System.currentTimeMillis();
			Director.current.update();
			Director.current.logic();
			this.repaint();
			this.serviceRepaints();
			try {
				Thread.sleep(Math.max(1, 50 - (System.currentTimeMillis() - start)));
			}
			catch (InterruptedException ex) {}
		}
	}

	protected final void paint(final Graphics graphics) {
		Director.current.paint(graphics);
	}

	/**
	 * The UP, LEFT, FIRE, RIGHT and DOWN game actions count as keys 2, 4, 5, 6 and 8.
	 */
	private void setKey(final int keyCode, final boolean down) {
		int key = -1;
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
			key = keyCode - Canvas.KEY_NUM0;
		}
		else if (keyCode == -6) {
			key = 12;
		}
		else if (keyCode == -7) {
			key = 13;
		}
		else {
			switch (this.getGameAction(keyCode)) {
				case Canvas.UP: key = 2; break;
				case Canvas.LEFT: key = 4; break;
				case Canvas.FIRE: key = 5; break;
				case Canvas.RIGHT: key = 6; break;
				case Canvas.DOWN: key = 8; break;
			}
		}
		if (key >= 0) {
			Director.keys[key] = down;
		}
	}

	protected final void keyPressed(final int keyCode) {
		this.setKey(keyCode, true);
	}

	protected final void keyRepeated(final int keyCode) {
		this.setKey(keyCode, true);
	}

	protected final void keyReleased(final int keyCode) {
		this.setKey(keyCode, false);
	}

	/**
	 * A tap on the left half of the screen counts as left and select, on the right half as
	 * right and OK.
	 */
	protected final void pointerPressed(final int x, final int y) {
		if (x < Screen.centerX) {
			Director.current.leftPressed = true;
			Director.current.selectPressed = true;
		}
		else {
			Director.current.rightPressed = true;
			Director.current.okPressed = true;
		}
	}
}
