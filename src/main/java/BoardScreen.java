/*
 * Shows two pages of help text over the cloud background. logic animates the clouds. update reads
 * Director.keys to flip the page or go back to the menu. paint draws the board image, the title,
 * the current page's lines and the soft-key labels. page picks the row of GameText.helpLines that
 * is drawn, and it is reset to 0 on leaving, so the next visit opens on the first page.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Help screen showing game instructions on two pages.
 */
public final class BoardScreen extends Screen
{
	/**
	 * Vertical gap between help lines. Line i is drawn at centerY - 50 + i * 20.
	 */
	private int itemSpacing;
	private int page;
	private Background background;
	private Image boardImage;
	private int boardWidth;
	private int boardHeight;

	public BoardScreen() {
		this.itemSpacing = 20;
		this.page = 0;
		this.background = new Background(1);
		this.boardImage = Utils.loadImage("/board.png");
		this.boardWidth = this.boardImage.getWidth();
		this.boardHeight = this.boardImage.getHeight();
	}

	@Override
	public final void logic() {
		this.background.moveClouds();
		this.background.wrapClouds();
	}

	public final void update() {
		if (Director.keys[13]) {
			Screen.clearKeys();
			Director.current = Director.menu;
			this.page = 0;
		}
		// Clearing keys here sets keys[5] to false. Without it, the page == 1 check below would
		// see the same press and undo the step, so one press would go 0 → 1 → 0.
		if (Director.keys[5] && this.page == 0) {
			++this.page;
			Screen.clearKeys();
		}
		if (Director.keys[5] && this.page == 1) {
			--this.page;
		}
		Screen.clearKeys();
	}

	@Override
	public final void paint(final Graphics graphics) {
		this.background.paint(graphics);
		graphics.drawImage(this.boardImage, Screen.centerX - this.boardWidth / 2, Screen.centerY - this.boardHeight / 2, 0);
		Fonts.large.drawText(graphics, GameText.helpTitle, Screen.centerX, Screen.centerY - 100, 2);
		// page indexes helpLines directly, so helpLines needs at least two pages.
		for (int i = 0; i < GameText.helpLines[this.page].length; ++i) {
			Fonts.small.drawText(graphics, GameText.helpLines[this.page][i], Screen.centerX, Screen.centerY - 50 + i * this.itemSpacing, 2);
		}
		// Right-aligned by subtracting the label's width, leaving a 5 px margin at the right edge.
		Fonts.medium.drawText(graphics, "Menu", Screen.screenWidth - Fonts.medium.getWidth("Menu") - 5, Screen.screenHeight - 2 - Fonts.medium.getHeight(), 0);
		if (this.page == 0) {
			Fonts.medium.drawText(graphics, GameText.nextLabel, Screen.centerX, Screen.screenHeight - 2 - Fonts.medium.getHeight(), 2);
		}
		if (this.page == 1) {
			Fonts.medium.drawText(graphics, GameText.prevLabel, Screen.centerX, Screen.screenHeight - 2 - Fonts.medium.getHeight(), 2);
		}
	}
}
