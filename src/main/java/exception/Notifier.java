/*
 * Thin wrappers over modal JOptionPane message dialogs; both Messages overloads end in the first,
 * which blocks until the user dismisses the dialog.
 */
package exception;

import javax.swing.JOptionPane;

/**
 * Shows messages to the user in dialogs. The type is the dialog's message type.
 */
public class Notifier {

	public static void notify(String title, String message, int type) {
		JOptionPane.showMessageDialog(null, message, title, type);
	}

	public static void notify(Messages message) {
		notify(message.getTitle(), message.getDescription(), message.getType());
	}

	/**
	 * The args fill the %s slots of the message's description, in order.
	 */
	public static void notify(Messages message, String... args) {
		// Too few args for the %s slots makes format throw; extra args are ignored.
		notify(message.getTitle(), String.format(message.getDescription(), (Object[]) args), message.getType());
	}

}
