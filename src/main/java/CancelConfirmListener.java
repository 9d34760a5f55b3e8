/**
 * Confirm action whose perform does nothing; its screen argument is ignored.
 */
final class CancelConfirmListener implements ConfirmAction
{
	CancelConfirmListener(final ConfirmScreen confirmScreen) {
	}

	public final void perform() {
	}
}
