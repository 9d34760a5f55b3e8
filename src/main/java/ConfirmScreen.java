/*
 * Paints a black prompt screen with two text lines and Yes and No labels, and update reacts to the
 * matching keys.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Payment confirmation screen with Yes and No options.
 */
public final class ConfirmScreen extends Screen
{
	public final void update() {
		if (Director.keys[13]) {
			// Key 13 starts a background task with two Director texts, passing PlayConfirmListener
			// and CancelConfirmListener as its two actions. Key 12 ends the app.
			Utils.runAsync(Director.texts[0], Director.texts[1], new PlayConfirmListener(this), new CancelConfirmListener(this));
		}
		if (Director.keys[12]) {
			Utils.exitApp();
		}
		Screen.clearKeys();
	}

	@Override
	public final void paint(final Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
		Fonts.small.drawText(graphics, "Nh\u1ea5n Yes \u0111\u1ec3 ti\u1ebfp t\u1ee5c ch\u01a1i", Screen.centerX, Screen.centerY - 10, 2);
		Fonts.small.drawText(graphics, "M\u1ee9c ph\u00ed: 5000\u0111", Screen.centerX, Screen.centerY + 5, 2);
		Fonts.medium.drawText(graphics, "Yes", Screen.screenWidth - 3, Screen.screenHeight - 5 - Fonts.medium.getHeight(), 1);
		Fonts.medium.drawText(graphics, "No", 3, Screen.screenHeight - 5 - Fonts.medium.getHeight(), 0);
	}
}
