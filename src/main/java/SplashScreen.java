/*
 * Shows the centred logo on black. After ten logic calls it clears keys and hands over to
 * Director.volume.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Startup splash screen showing the logo for 10 frames.
 */
public final class SplashScreen extends Screen
{
	private Image logoImage;
	private int frameCounter = 0;

	public SplashScreen() {
		this.logoImage = Utils.loadImage("/logo.png");
	}

	@Override
	public final void paint(final Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
		graphics.drawImage(this.logoImage, Screen.centerX, Screen.centerY, Graphics.HCENTER | Graphics.VCENTER);
	}

	@Override
	public final void logic() {
		++this.frameCounter;
		if (this.frameCounter == 10) {
			Screen.clearKeys();
			Director.current = Director.volume;
			// The counter is reset so that the splash runs a full ten frames again if it is shown
			// again.
			this.frameCounter = 0;
		}
	}
}
