import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The three text sizes the screens draw with: the phone's system font in a light colour.
 */
public final class Fonts
{
	public static final Fonts small = new Fonts(Font.SIZE_SMALL);
	public static final Fonts medium = new Fonts(Font.SIZE_MEDIUM);
	public static final Fonts large = new Fonts(Font.SIZE_LARGE);
	private final Font font;

	private Fonts(final int size) {
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, size);
	}

	/**
	 * Anchor 0 puts x at the left of the text, 1 at its right and 2 at its centre; y is the top.
	 * The colour the caller had set is kept for its next drawing.
	 */
	public final void drawText(final Graphics graphics, final String s, final int x, final int y, final int anchor) {
		final int color = graphics.getColor();
		graphics.setFont(this.font);
		graphics.setColor(0xFFFFE0);
		graphics.drawString(s, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT));
		graphics.setColor(color);
	}

	public final int getWidth(final String s) {
		return this.font.stringWidth(s);
	}

	public final int getHeight() {
		return this.font.getHeight();
	}
}
