import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends the checkpoint's payment, one text message to the service number, then runs sent or,
 * on any failure, failed.
 */
public final class LoadTask implements Runnable
{
	private String number;
	private String text;
	private ConfirmAction sent;
	private ConfirmAction failed;

	public LoadTask(final String number, final String text, final ConfirmAction sent, final ConfirmAction failed) {
		this.number = number;
		this.text = text;
		this.sent = sent;
		this.failed = failed;
	}

	public final void run() {
		MessageConnection connection = null;
		boolean done = false;
		try {
			connection = (MessageConnection) Connector.open("sms://" + this.number);
			final TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(this.text);
			connection.send(message);
			// Set only after send returns, so a throw at any earlier step leaves it false.
			done = true;
		}
		catch (Exception ex) {
			System.out.println("send sms error: " + ex);
		}
		finally {
			if (connection != null) {
				try {
					connection.close();
				}
				catch (IOException ex) {}
			}
		}
		if (done) {
			this.sent.perform();
		}
		else {
			this.failed.perform();
		}
	}
}
