import javax.microedition.lcdui.Graphics;

/**
 * One brick of a level map. A hit breaks it (state -1000) unless its kind is 5. Kinds 6 to 11
 * carry a reward that Ball gives.
 */
public final class Brick
{
	public static int width = 15;
	public static int height = 8;
	private static final int[] colors = { 0x808080, 0xD04030, 0x3070D0, 0x30A040, 0xE0A020, 0x505050, 0xF0E040, 0xF08020, 0x80E0F0, 0xF070C0, 0x9050D0, 0xFFFFFF };
	public int kind;
	public int state;
	public int x;
	public int y;

	public Brick(final int kind, final int x, final int y) {
		this.kind = kind;
		this.x = x;
		this.y = y;
	}

	public final void paint(final Graphics graphics) {
		if (this.state != -1000) {
			graphics.setColor(Brick.colors[this.kind % Brick.colors.length]);
			graphics.fillRect(this.x, this.y, Brick.width - 1, Brick.height - 1);
		}
	}
}
