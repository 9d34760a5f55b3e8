/**
 * What a confirmation runs once its task has ended.
 */
public interface ConfirmAction
{
	void perform();
}
