/*
 * Draws a row of one tile image over a flat colour fill, with the image and layout chosen by the
 * mode given to the constructor. Mode 1 also has two cloud images that slide left. moveClouds
 * shifts them, wrapClouds sends a cloud back to the right edge once it is fully off screen, and
 * paint draws them. In every other mode both cloud methods return at once. Screen.screenWidth and
 * screenHeight must be set before construction, because the tile count and the cloud start
 * positions are read from them there.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrolling background tile renderer.
 * Mode 1 also draws two drifting clouds.
 */
public final class Background
{
	private int tileWidth;
	private int tileHeight;
	private int mode;
	private int tileCount;
	/**
	 * Counts moveClouds calls up to 60 and then stays there. Until it reaches 60, cloud2 neither
	 * moves nor is drawn.
	 */
	private int animTimer;
	private Image tileImage;
	private Image cloud1Image;
	private Image cloud2Image;
	private int cloud1Width;
	private int cloud2Width;
	private int cloud1X;
	private int cloud2X;

	public Background(final int mode) {
		this.animTimer = 0;
		this.mode = mode;
		switch (this.mode) {
			case 1: {
				this.tileImage = Utils.loadImage("/canhdong2.png");
				this.cloud1Image = Utils.loadImage("/cl1.png");
				this.cloud2Image = Utils.loadImage("/cl2.png");
				this.cloud1Width = this.cloud1Image.getWidth();
				this.cloud2Width = this.cloud2Image.getWidth();
				// Cloud1 starts with its right edge on the screen's right edge, and cloud2 starts
				// just past it.
				this.cloud1X = Screen.screenWidth - this.cloud1Width;
				this.cloud2X = Screen.screenWidth;
				break;
			}
			case 2: {
				this.tileImage = Utils.loadImage("/canhdong.png");
				break;
			}
			case 3: {
				this.tileImage = Utils.loadImage("/rungRam.png");
				break;
			}
			case 4: {
				this.tileImage = Utils.loadImage("/halongkaka2.png");
				break;
			}
		}
		// tileImage is only loaded by the cases above, so mode must be 1 to 4 for this call to
		// have an image.
		this.tileWidth = this.tileImage.getWidth();
		this.tileHeight = this.tileImage.getHeight();
		// Floor division. paint draws tileCount + 2 tiles to cover the remainder. Example: a 240
		// px screen with 100 px tiles gives tileCount 2, and paint draws four tiles at x 0, 100,
		// 200 and 300.
		this.tileCount = Screen.screenWidth / this.tileWidth;
	}

	public final void wrapClouds() {
		if (this.mode != 1) {
			return;
		}
		// x <= -width means the cloud's right edge is at or left of x = 0, so it is wholly off
		// screen.
		if (this.cloud1X <= -this.cloud1Width) {
			this.cloud1X = Screen.screenWidth;
		}
		if (this.cloud2X <= -this.cloud2Width) {
			this.cloud2X = Screen.screenWidth;
		}
	}

	public final void moveClouds() {
		if (this.mode != 1) {
			return;
		}
		// Cloud1 moves one pixel on every call. Cloud2 only starts moving on the 60th call, which
		// gives the two clouds a gap.
		if (this.animTimer < 60) {
			++this.animTimer;
		}
		if (this.animTimer == 60) {
			--this.cloud2X;
		}
		--this.cloud1X;
	}

	public final void paint(final Graphics graphics) {
		switch (this.mode) {
			case 1: {
				graphics.setColor(8180459);
				graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
				for (int i = 0; i <= this.tileCount + 1; ++i) {
					graphics.drawImage(this.tileImage, i * this.tileWidth, Screen.screenHeight - this.tileHeight, 0);
				}
				graphics.drawImage(this.cloud1Image, this.cloud1X, 5, 0);
				if (this.animTimer == 60) {
					graphics.drawImage(this.cloud2Image, this.cloud2X, 15, 0);
				}
				break;
			}
			case 2: {
				graphics.setColor(8180459);
				graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
				for (int j = 0; j <= this.tileCount + 1; ++j) {
					graphics.drawImage(this.tileImage, j * this.tileWidth, Screen.screenHeight - this.tileHeight, 0);
				}
				break;
			}
			case 3: {
				graphics.setColor(8711932);
				graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
				for (int k = 0; k <= this.tileCount + 1; ++k) {
					graphics.drawImage(this.tileImage, k * this.tileWidth, Screen.screenHeight - this.tileHeight, 0);
				}
				break;
			}
			case 4: {
				graphics.setColor(10407931);
				// Mode 4 splits the screen into two bands at centerY and centres the tile row on
				// that line.
				graphics.fillRect(0, 0, Screen.screenWidth, Screen.centerY);
				graphics.setColor(4957169);
				graphics.fillRect(0, Screen.centerY, Screen.screenWidth, Screen.centerY);
				for (int l = 0; l <= this.tileCount + 1; ++l) {
					// With the centre anchor, each tile is centred on l * tileWidth. The first
					// tile therefore hangs half a tile left of x = 0.
					graphics.drawImage(this.tileImage, l * this.tileWidth, Screen.centerY, Graphics.HCENTER | Graphics.VCENTER);
				}
				break;
			}
		}
	}
}
