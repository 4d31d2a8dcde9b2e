package exception;

public class ExceptionHandler {

	/**
	 * Shows the message to the user, then prints the stack trace.
	 */
	public static void handleException(Exception e) {
		Notifier.notify("Game error!", e.getMessage(), 0);
		e.printStackTrace();
	}

}
