/*
 * Runs the main menu. The constructor restores saved progress from the record store into
 * GameplayScreen, HighScoreScreen and highestLevel. logic handles keys, bounces the title banner,
 * swings the selected item, moves the clouds and re-picks the item list on every frame. screenMode
 * 1 uses GameText.menuItems. screenMode 2 uses GameText.menuItemsWithReplay, whose index 1 reloads
 * the saved stage, so each mode maps menuIndex through its own switch. saveProgress writes the
 * record the constructor reads, so both must keep the same field order.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu with animated cloud background and swinging text.
 * Uses screenMode to switch between the basic menu (mode 1) and
 * the menu with an extra continue entry (mode 2).
 */
public final class GameMenu extends Screen
{
	/**
	 * Drawn as a 20x20 region on both sides of the selected item.
	 */
	private static Image fruitImage;
	/**
	 * Highest level reached. saveProgress only ever raises it.
	 */
	static int highestLevel;
	/**
	 * Static, and recomputed at the end of every logic call from the saved data, the lives and
	 * GameplayScreen.gameFinished.
	 */
	public static int screenMode = 1;

	private String[] menuItems;
	/**
	 * The selected item's x moves between centerX - 10 and centerX + 10 in steps of 2.
	 */
	private int swingMin;
	private int swingMax;
	private int swingX;
	private int menuIndex;
	private int menuBaseY;
	/**
	 * Title y position. It starts at 0 and falls under the gravity applied in logic.
	 */
	private int bannerY;
	private int velocityY;
	/**
	 * Bounce speed. It drops by 4 after each landing, so the bounces shrink.
	 */
	private int bounceHeight;
	private int horizonY;
	private boolean swingRising;
	private Effect sceneLayer;
	private Background background;
	/**
	 * Stays null when no record exists. Together with lives, it decides screenMode.
	 */
	private byte[] savedData;

	public GameMenu()
	{
		this.savedData = null;
		this.velocityY = 0;
		this.bounceHeight = 17;
		this.swingMin = Screen.centerX - 10;
		this.swingMax = Screen.centerX + 10;
		this.swingX = this.swingMin;
		this.swingRising = true;
		fruitImage = Utils.loadImage("/fruit_20.png");
		this.menuBaseY = Screen.centerY - 40;
		this.menuIndex = 0;

		// The record is read in a fixed order: level, lives, score, one int per high-score slot,
		// then highestLevel. This must match the order saveProgress writes. If the record is short,
		// the IOException is swallowed: fields read before the gap keep the new values and later
		// ones keep their old values.
		this.savedData = Utils.loadRecord("khianchuoi");
		if (this.savedData != null) {
			final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(this.savedData));
			try {
				GameplayScreen.level = dataInputStream.readInt();
				GameplayScreen.lives = dataInputStream.readInt();
				GameplayScreen.score = dataInputStream.readInt();
				for (int i = 0; i < HighScoreScreen.scores.length; ++i) {
					HighScoreScreen.scores[i] = dataInputStream.readInt();
				}
				highestLevel = dataInputStream.readInt();
			}
			catch (IOException ex) {}
			GameplayScreen.stage.load();
		}
		// The banner lands 30 px above this line, a third of the way down the screen.
		this.horizonY = Screen.screenHeight / 3;
		this.background = new Background(1);
		this.sceneLayer = new Effect(9, Screen.screenWidth - 10, this.horizonY);
		// The list logic picks each frame, ready for keys that come before the first frame.
		this.menuItems = (this.savedData == null || GameplayScreen.lives <= 0) ? GameText.menuItems : GameText.menuItemsWithReplay;
	}

	public final void update() {
	}

	/**
	 * The current score goes into the table before the slots are copied, so the saved slots
	 * already include it.
	 */
	public static void saveProgress() {
		HighScoreScreen.addScore(GameplayScreen.score);
		// Layout is level, lives and score at 0..2, five score slots at 3..7 and highestLevel at 8.
		// The copy loop takes exactly five slots, which matches the length set in
		// HighScoreScreen's static block.
		final int[] array = new int[9];
		array[0] = GameplayScreen.level;
		array[1] = GameplayScreen.lives;
		array[2] = GameplayScreen.score;
		for (int i = 3, n = 0; i < 8; ++i, ++n) {
			array[i] = HighScoreScreen.scores[n];
		}
		// highestLevel only increases, so replaying a lower level does not lower it.
		if (GameMenu.highestLevel < GameplayScreen.level) {
			GameMenu.highestLevel = GameplayScreen.level;
		}
		array[8] = GameMenu.highestLevel;
		Utils.saveRecord(Utils.packInts(array), "khianchuoi");
	}

	@Override
	public final void logic() {
		System.out.println(String.valueOf(screenMode) + "curenmenu: " + this.menuIndex);

		// Checked before menu selection: key 13 saves the current progress and then exits.
		if (Director.keys[13]) {
			Director.keys[13] = false;
			GameMenu.saveProgress();
			Utils.exitApp();
		}

		// Key 12 or 5 runs the action of the highlighted item for the current screenMode.
		if (Director.keys[12] || Director.keys[5]) {
			if (GameMenu.screenMode == 1) {
				switch (this.menuIndex) {
					case 0: {
						Director.gameplay.resetLevel();
						Director.gameplay.resetGame();
					Screen.clearKeys();
						Director.current = Director.gameplay;
						SoundManager.play("/kingkong.mid");
						break;
					}
					case 1: {
					Screen.clearKeys();
						Director.current = Director.highScores;

						break;
					}
					case 2: {
					Screen.clearKeys();
						Director.current = Director.board;

						break;
					}
					case 3: {
					Screen.clearKeys();
						Director.current = Director.volume;
						break;
					}
					case 4: {
						try {
							System.out.println("PLATFORM REQUEST");
							// The app is destroyed whether or not the request throws.
							GMidlet.instance.platformRequest("http://wap.gamestudio.example");
							GMidlet.instance.notifyDestroyed();
						}
						catch (Exception ex) {
							GMidlet.instance.notifyDestroyed();
						}
						break;
					}
				}
			}
			else {
				switch (this.menuIndex) {
					case 0: {
						Director.gameplay.resetLevel();
						Director.gameplay.resetGame();
						Director.gameplay.shakeTimer = -70;
					Screen.clearKeys();
						Director.current = Director.gameplay;
						if (SoundManager.enabled) {
							SoundManager.play("/kingkong.mid");
						}
						break;
					}
					case 1: {
						Director.gameplay.frozen = false;
						GameplayScreen.stage.load();
					Screen.clearKeys();
						Director.current = Director.gameplay;
						if (SoundManager.enabled) {
							SoundManager.play("/kingkong.mid");
						}
						break;
					}
					case 2: {
					Screen.clearKeys();
						Director.current = Director.highScores;

						break;
					}
					case 3: {
					Screen.clearKeys();
						Director.current = Director.board;

						break;
					}
					case 4: {
					Screen.clearKeys();
						Director.current = Director.volume;

						break;
					}
					case 5: {
						try {
							System.out.println("PLATFORM REQUEST");
							GMidlet.instance.platformRequest("http://wap.gamestudio.example");
							GMidlet.instance.notifyDestroyed();
						}
						catch (Exception ex2) {
							GMidlet.instance.notifyDestroyed();
						}
						break;
					}
				}
			}
		}
		// Moving up from item 0 wraps to the last item.
		if (Director.keys[2] || this.leftPressed) {
			if (--this.menuIndex < 0) {
				this.menuIndex = this.menuItems.length - 1;
			}
			this.leftPressed = false;
		}
		if (Director.keys[8] || this.rightPressed) {
			// Modulo wraps past the end. Example: with 5 items, index 4 + 1 becomes 0.
			++this.menuIndex;
			this.menuIndex %= this.menuItems.length;
			this.rightPressed = false;
		}
		// Keys are cleared once per frame, so a held key acts only once.
		Screen.clearKeys();

		// Each frame adds 3 to the speed. On landing, the banner is clamped and sent back up at
		// -bounceHeight, which then shrinks 17, 13, 9, 5, 1. Once bounceHeight is negative, the
		// bounce pushes downward and the clamp holds the banner in place.
		this.velocityY += 3;
		this.bannerY += this.velocityY;
		if (this.bannerY > this.horizonY - 30) {
			this.bannerY = this.horizonY - 30;
			this.velocityY = -this.bounceHeight;
			this.bounceHeight -= 4;
		}
		if (this.swingX <= this.swingMin) {
			this.swingRising = true;
		}
		if (this.swingX >= this.swingMax) {
			this.swingRising = false;
		}
		if (this.swingRising) {
			this.swingX += 2;
		}
		else {
			this.swingX -= 2;
		}
		this.background.moveClouds();
		this.sceneLayer.update();
		// Mode 1 when lives <= 0, or when there is no save and the game is not finished. Mode 2
		// when lives > 0 and there is either a save or a finished game.
		if ((this.savedData == null || GameplayScreen.lives <= 0) && (!GameplayScreen.gameFinished || GameplayScreen.lives <= 0)) {
			GameMenu.screenMode = 1;
		}
		else {
			GameMenu.screenMode = 2;
		}

			if (GameMenu.screenMode == 1) {
				this.menuItems = GameText.menuItems;
			}
			else {
				this.menuItems = GameText.menuItemsWithReplay;
			}

		this.background.wrapClouds();
	}

	@Override
	public final void paint(final Graphics graphics) {
		this.background.paint(graphics);
		this.sceneLayer.paint(graphics);
		graphics.drawImage(GameText.titleImage, Screen.centerX, this.bannerY, Graphics.HCENTER | Graphics.VCENTER);
		if (this.menuItems != null) {
			for (int i = 0; i < this.menuItems.length; ++i) {
				if (this.menuIndex == i) {
					Fonts.large.drawText(graphics, this.menuItems[i], this.swingX, this.menuBaseY + i * Fonts.large.getHeight() + 20, 2);
					// Each fruit is 20 px wide. Placing them at -24 and +4 from the text's edges
					// leaves a 4 px gap on each side of the item.
					graphics.drawRegion(GameMenu.fruitImage, 0, 0, 20, 20, 0, this.swingX - Fonts.large.getWidth(this.menuItems[i]) / 2 - 24, this.menuBaseY + i * Fonts.large.getHeight() + 20, 0);
					graphics.drawRegion(GameMenu.fruitImage, 0, 0, 20, 20, 0, this.swingX + Fonts.large.getWidth(this.menuItems[i]) / 2 + 4, this.menuBaseY + i * Fonts.large.getHeight() + 20, 0);
				}
				else {
					Fonts.large.drawText(graphics, this.menuItems[i], Screen.centerX, this.menuBaseY + i * Fonts.large.getHeight() + 20, 2);
				}
			}
		}
		Fonts.medium.drawText(graphics, GameText.selectLabel, 5, Screen.screenHeight - 2 - Fonts.medium.getHeight(), 0);
		Fonts.medium.drawText(graphics, GameText.exitLabel, Screen.screenWidth - Fonts.medium.getWidth(GameText.exitLabel) - 5, Screen.screenHeight - 2 - Fonts.medium.getHeight(), 0);
	}
}
