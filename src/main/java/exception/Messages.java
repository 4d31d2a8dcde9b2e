/*
 * Central catalogue of the dialog texts the game shows, read through three getters. Bodies
 * containing %s are format templates: with String.format, DISCARD_MARKET and 2 give "You still
 * need to give 2 cards to the market". Callers must pass as many arguments as the text has
 * placeholders.
 */
package exception;

import javax.swing.JOptionPane;

/**
 * Each entry holds a dialog title, a body text and the dialog's message type.
 */
public enum Messages {

	CONNECTION_ENDED("Connection ended!",
			"You were disconnected from the server.", JOptionPane.INFORMATION_MESSAGE),
	CONNECTION_LOST("Connection lost!", "Please, try to reconnect.",
			JOptionPane.ERROR_MESSAGE),
	CONNECTION_SUCCESSFUL("Connection successful!",
			"You're connected and ready to play!", JOptionPane.INFORMATION_MESSAGE),
	DISCARD_EXCESS("You need to discard!",
			"You have more cards than your hand limit", JOptionPane.ERROR_MESSAGE),
	DISCARD_MARKET("You need to fill the market!",
			"You still need to give %s cards to the market", JOptionPane.ERROR_MESSAGE),
	END_OF_TURN("End of turn!", "Your turn has ended!", JOptionPane.INFORMATION_MESSAGE),
	GAME_FOUND("Game found!", "Your game is ready and will start in a moment.",
			JOptionPane.INFORMATION_MESSAGE),
	GAME_OVER("Game over!",
			"Unfortunately you've lost the game.\nBetter luck next time!",
			JOptionPane.INFORMATION_MESSAGE),
	/**
	 * The line after GAME_WON's closing parenthesis also declares NEW_ROUND.
	 */
	GAME_WON(
			"You win!",
			"Congratulations! You are now appointed as the Mahajara's personal trader.",
			JOptionPane.INFORMATION_MESSAGE), NEW_ROUND("New round!",
			"A new round will start.\nGood luck!", JOptionPane.INFORMATION_MESSAGE),
	OPPONENT_TURN("Wait a second!",
			"It's your opponent's turn.\nWait for his next move.",
			JOptionPane.INFORMATION_MESSAGE),
	/**
	 * The six placeholders are, in order: own goods token count, own camels and own rupees, then
	 * the same three for the opponent. ROUND_OVER is declared after this entry's closing
	 * parenthesis.
	 */
	ROUND_INFO(
			"Round information",
			"Your goods: %s tokens\nYour herd: %s camels\nTotal rupees: %s\n\nOpponent goods: %s tokens\nOpponent herd: %s camels\nTotal rupees: %s\n",
			JOptionPane.INFORMATION_MESSAGE), ROUND_OVER("Round over!",
			"The round is over...\nCalculating points!", JOptionPane.INFORMATION_MESSAGE),
	/**
	 * The placeholder takes the action the card is needed for.
	 */
	SELECT_CARD("Select a card!", "Select a card to %s", JOptionPane.ERROR_MESSAGE),
	START_FAILED("Start game failed!",
			"Unable to start game.\nMake sure an opponent is connected.",
			JOptionPane.ERROR_MESSAGE),
	/**
	 * The placeholder takes the number of bonus tokens received.
	 */
	YOU_GOT_BONUS("Congrats!", "You've got %s bonus tokens.", JOptionPane.INFORMATION_MESSAGE),
	YOUR_TURN("Your turn!", "It's your turn. Good luck with the trades!",
			JOptionPane.INFORMATION_MESSAGE);

	private String title;
	private String description;
	/**
	 * One of the JOptionPane message-type constants, such as ERROR_MESSAGE or INFORMATION_MESSAGE,
	 * which picks the dialog's icon.
	 */
	private int type;

	Messages(String title, String description, int type) {
		this.title = title;
		this.description = description;
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getType() {
		return type;
	}

}
