package exception;

/**
 * Each entry holds a dialog title, a body text and a type number that is passed along unchanged.
 */
public enum Messages {

	CONNECTION_ENDED("Connection ended!",
			"You were disconnected from the server.", 1),
	CONNECTION_LOST("Connection lost!", "Please, try to reconnect.",
			0),
	CONNECTION_SUCCESSFUL("Connection successful!",
			"You're connected and ready to play!", 1),
	DISCARD_EXCESS("You need to discard!",
			"You have more cards than your hand limit", 0),
	/**
	 * Holds one %s slot for the number of cards still owed to the market.
	 */
	DISCARD_MARKET("You need to fill the market!",
			"You still need to give %s cards to the market", 0),
	END_OF_TURN("End of turn!", "Your turn has ended!", 1),
	GAME_FOUND("Game found!", "Your game is ready and will start in a moment.",
			1),
	GAME_OVER("Game over!",
			"Unfortunately you've lost the game.\nBetter luck next time!",
			1),
	GAME_WON(
			"You win!",
			"Congratulations! You are now appointed as the Mahajara's personal trader.",
			1), NEW_ROUND("New round!",
			"A new round will start.\nGood luck!", 1),
	OPPONENT_TURN("Wait a second!",
			"It's your opponent's turn.\nWait for his next move.",
			1),
	/**
	 * Six %s slots, in order: own goods tokens, camels and rupees, then the same three for the
	 * opponent.
	 */
	ROUND_INFO(
			"Round information",
			"Your goods: %s tokens\nYour herd: %s camels\nTotal rupees: %s\n\nOpponent goods: %s tokens\nOpponent herd: %s camels\nTotal rupees: %s\n",
			1), ROUND_OVER("Round over!",
			"The round is over...\nCalculating points!", 1),
	/**
	 * The single %s names the action the card is being selected for.
	 */
	SELECT_CARD("Select a card!", "Select a card to %s", 0),
	START_FAILED("Start game failed!",
			"Unable to start game.\nMake sure an opponent is connected.",
			0),
	YOU_GOT_BONUS("Congrats!", "You've got %s bonus tokens.", 1),
	YOUR_TURN("Your turn!", "It's your turn. Good luck with the trades!",
			1);

	private String title;
	private String description;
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
