import javax.microedition.lcdui.Graphics;

/**
 * Abstract base class for all game screens.
 * Defines the common update/logic/paint lifecycle and key input helpers.
 */
public abstract class Screen
{
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;

	public boolean leftPressed = false;
	public boolean rightPressed = false;
	public boolean selectPressed = false;
	public boolean okPressed = false;

	public void update() {
	}

	public void logic() {
	}

	public void paint(Graphics g) {
	}

	/**
	 * This clears every shared key flag but not the per-screen pressed fields. Screens call it
	 * before switching, so the press that triggered the switch is not seen again by the next
	 * screen.
	 */
	public static void clearKeys() {
		for (int i = 0; i < Director.keys.length; i++) {
			Director.keys[i] = false;
		}
	}
}
