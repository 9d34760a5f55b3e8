import javax.microedition.lcdui.Graphics;

/**
 * Leaderboard screen showing top 5 player scores.
 */
public final class HighScoreScreen extends Screen
{
	public static int[] scores;
	private Background menuBackground;

	public HighScoreScreen() {
		this.menuBackground = new Background(1);
	}

	public final void update() {
		if (Director.keys[13]) {
			Screen.clearKeys();
			Director.current = Director.menu;
		}
	}

	@Override
	public final void logic() {
		this.menuBackground.moveClouds();
		this.menuBackground.wrapClouds();
	}

	@Override
	public final void paint(final Graphics graphics) {
		this.menuBackground.paint(graphics);
		Fonts.large.drawText(graphics, GameText.pointTitle, Screen.centerX, Screen.centerY - 100, 2);
		if (HighScoreScreen.scores.length > 0) {
			for (int i = 0; i < HighScoreScreen.scores.length; ++i) {
				Fonts.medium.drawText(graphics, GameText.playerPrefix + (i + 1), Screen.centerX - 40, Screen.centerY - 50 + 20 * i, 0);
				Fonts.medium.drawText(graphics, String.valueOf(HighScoreScreen.scores[i]), Screen.centerX + 30, Screen.centerY - 50 + 20 * i, 1);
			}
		}
		else {
			for (int j = 0; j < 5; ++j) {
				Fonts.medium.drawText(graphics, GameText.playerPrefix + (j + 1) + "   " + 0, Screen.centerX - 50, Screen.centerY - 50 + 20 * j, 0);
			}
		}
		Fonts.medium.drawText(graphics, "Menu", Screen.screenWidth - Fonts.medium.getWidth("Menu") - 5, Screen.screenHeight - 2 - Fonts.medium.getHeight(), 0);
	}

	/**
	 * The list is kept sorted in descending order, so only the last slot can take score. score
	 * replaces it when score >= that slot, so ties enter. The sort then moves score into place. Example:
	 * {50,40,30,20,10} with 25 gives {50,40,30,20,25}, sorted to {50,40,30,25,20}.
	 */
	public static void addScore(final int score) {
		for (int i = HighScoreScreen.scores.length - 1; i > 0; --i) {
			if (score >= HighScoreScreen.scores[i]) {
				HighScoreScreen.scores[i] = score;
				break;
			}
		}
		for (int j = 0; j < HighScoreScreen.scores.length - 1; ++j) {
			for (int k = j + 1; k < HighScoreScreen.scores.length; ++k) {
				if (HighScoreScreen.scores[j] < HighScoreScreen.scores[k]) {
					final int swap = HighScoreScreen.scores[j];
					HighScoreScreen.scores[j] = HighScoreScreen.scores[k];
					HighScoreScreen.scores[k] = swap;
				}
			}
		}
	}

	static {
		// Five slots, all zero until loaded or added. GameMenu's save layout depends on this
		// length.
		HighScoreScreen.scores = new int[5];
	}
}
