/**
 * Saves progress, clears keys, then makes gameplay the current screen.
 */
final class PlayConfirmListener implements ConfirmAction
{
	PlayConfirmListener(final ConfirmScreen confirmScreen) {
	}

	public final void perform() {
		GameMenu.saveProgress();
		Screen.clearKeys();
		Director.current = Director.gameplay;
	}
}
