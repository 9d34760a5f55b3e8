import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A small animation. Type 8 is the blinking banana shown while a timed reward runs, type 9 the
 * monkey walking along the menu's horizon, type 10 the monkey catching bananas between levels.
 */
public final class Effect
{
	private static Image monkeyImage = Utils.loadImage("/khi.png");
	private static Image bananaImage = Utils.loadImage("/chuoi.png");
	private int type;
	private int x;
	private int y;
	private int timer;

	public Effect(final int type, final int x, final int y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}

	public final void update() {
		++this.timer;
		if (this.type == 8 && !Utils.hasTimedRewards()) {
			GameplayScreen.effects.removeElement(this);
		}
		if (this.type == 9 && --this.x < -Effect.monkeyImage.getWidth()) {
			this.x = Screen.screenWidth;
		}
	}

	/**
	 * The monkey strip holds 23 px frames; frames 0 and 1 walk.
	 */
	public final void paint(final Graphics graphics) {
		switch (this.type) {
			case 8: {
				if (this.timer / 4 % 2 == 0) {
					graphics.drawImage(Effect.bananaImage, this.x, this.y, Graphics.HCENTER | Graphics.VCENTER);
				}
				break;
			}
			case 9: {
				graphics.drawRegion(Effect.monkeyImage, 0, this.timer / 4 % 2 * 23, Effect.monkeyImage.getWidth(), 23, 0, this.x, this.y, Graphics.BOTTOM | Graphics.LEFT);
				break;
			}
			case 10: {
				graphics.drawRegion(Effect.monkeyImage, 0, 0, Effect.monkeyImage.getWidth(), 23, 0, this.x, this.y, Graphics.BOTTOM | Graphics.HCENTER);
				// A banana drops from 60 px above into the monkey's hands, again and again.
				graphics.drawImage(Effect.bananaImage, this.x, this.y - 83 + this.timer * 3 % 60, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
		}
	}
}
