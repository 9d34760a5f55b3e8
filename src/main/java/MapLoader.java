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
	private int columns;
	private int rows;

	public MapLoader() {
		this.originY = 24;
		this.columns = 11;
		this.rows = 11;
		// The shift binds looser than the subtraction, so it halves the leftover width to centre
		// the 11-column grid. Example: screenWidth 176 and Brick.width 15 give (176 - 165) >> 1 =
		// 5.
		this.originX = (Screen.screenWidth - Brick.width * this.columns >> 1);
	}

	public final void load() {
		this.loadMap("/map" + GameplayScreen.level, this.columns);
	}

	/**
	 * Each byte is one cell in row-major order, with columns cells per row. A value of 0 leaves the cell
	 * empty, and any value from 1 to 255 becomes a brick of that kind.
	 */
	private void loadMap(final String name, final int columns) {
		// The previous level's bricks are dropped even if the new resource fails to read.
		MapLoader.objects.removeAllElements();
		try {
			int column = 0;
			int row = 0;
			InputStream stream = "".getClass().getResourceAsStream(name);

			int cell;
			while ((cell = stream.read()) != -1) {
				if (cell > 0) {
					MapLoader.objects.addElement(new Brick(cell, column * Brick.width + this.originX, this.originY + row * Brick.height));
				}
				if (++column >= columns) {
					column = 0;
					++row;
				}
			}
			stream.close();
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
		int done = 0;

		for (int i = 0; i < MapLoader.objects.size(); ++i) {
			if (((Brick) MapLoader.objects.elementAt(i)).kind == 5 || ((Brick) MapLoader.objects.elementAt(i)).state == -1000) {
				++done;
			}
		}
		if (MapLoader.objects.size() - done <= 0) {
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
