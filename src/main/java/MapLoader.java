import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Loads level maps into a list of bricks
public final class MapLoader
{
	public static Vector objects;
	private int originX;
	private int originY;
	private int tileWidth;
	private int tileHeight;

	public MapLoader() {
		this.originY = 24;
		this.tileWidth = 11;
		this.tileHeight = 11;
		// The shift binds looser than the subtraction, so it halves the leftover width to centre
		// the 11-column grid. Example: screenWidth 176 and Brick.width 15 give (176 - 165) >> 1 =
		// 5.
		this.originX = (Screen.screenWidth - Brick.width * this.tileWidth >> 1);
	}

	public final void load() {
		this.loadMap(new StringBuffer("/map").append(GameplayScreen.level).toString(), this.tileWidth);
	}

	/**
	 * Each byte is one cell in row-major order, with n cells per row. A value of 0 leaves the cell
	 * empty, and any value from 1 to 255 becomes a brick of that kind.
	 */
	private void loadMap(final String name, final int n) {
		// The previous level's bricks are dropped even if the new resource fails to read.
		MapLoader.objects.removeAllElements();
		try {
			int n2 = 0;
			int n3 = 0;
			InputStream resourceAsStream = "".getClass().getResourceAsStream(name);

			int n4;
			while ((n4 = resourceAsStream.read()) != -1) {
				if (n4 > 0) {
					MapLoader.objects.addElement(new Brick(n4, n2 * Brick.width + this.originX, this.originY + n3 * Brick.height));
				}
				if (++n2 >= n) {
					n2 = 0;
					++n3;
				}
			}
			resourceAsStream.close();
		}
		catch (IOException ex) {}
	}

	public static void drawObjects(final Graphics graphics) {
		for (int i = 0; i < MapLoader.objects.size(); ++i) {
			((Brick) MapLoader.objects.elementAt(i)).paint(graphics);
		}
	}

	/**
	 * The level counts as cleared when every brick is kind 5 or has state -1000. An empty list
	 * also counts as cleared.
	 */
	public static boolean isCleared() {
		int n = 0;

		for (int i = 0; i < MapLoader.objects.size(); ++i) {
			if (((Brick) MapLoader.objects.elementAt(i)).kind == 5 || ((Brick) MapLoader.objects.elementAt(i)).state == -1000) {
				++n;
			}
		}
		if (MapLoader.objects.size() - n <= 0) {
			return true;
		}
		else {
			return false;
		}
	}

	static {
		MapLoader.objects = new Vector();
	}
}
