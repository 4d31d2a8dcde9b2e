/*
 * Shows the exception's message in an error dialog through Notifier, then prints its stack trace.
 */
package exception;

import javax.swing.JOptionPane;

public class ExceptionHandler {

	public static void handleException(Exception e) {
		Notifier.notify("Game error!", e.getMessage(), JOptionPane.ERROR_MESSAGE);
		e.printStackTrace();
	}

}
