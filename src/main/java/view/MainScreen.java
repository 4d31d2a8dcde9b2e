package view;

import actors.ActorPlayer;

import command.CommandType;

import controller.OptionValidator;

import data.Token;

import exception.ExceptionHandler;
import exception.Messages;
import exception.Notifier;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import type.BonusType;
import type.GoodType;

public class MainScreen extends JFrame {

	private static final long serialVersionUID = 1L;

	private ActorPlayer actor;

	private JMenuBar menu;
	private JMenu menuDd;
	private JMenuItem connect;
	private JMenuItem disconnect;
	private JMenuItem startGame;

	private JLabel playerHandView = new JLabel(); // player hand
	private JLabel playerHerdView = new JLabel(); // player herd
	private JLabel opponentHandView = new JLabel(); // opponent hand
	private JLabel opponentHerdView = new JLabel(); // opponent herd
	private JLabel marketView = new JLabel(); // market board with cards
	private JLabel deckView = new JLabel(); // deck of cards
	private JLabel discardView = new JLabel(); // discard pile
	private JLabel tokensView = new JLabel(); // tokens and bonuses
	private JLabel deckCount = new JLabel(); // number of cards in deck
	private JLabel playerScore = new JLabel(); // player score
	private JLabel opponentScore = new JLabel(); // opponent score

	public MainScreen(ActorPlayer actor) {
		this.actor = actor;
		setSize(1280, 768);
		setResizable(false);
		// getContent() calls clear(), which sizes every view from getWidth() and getHeight().
		// setSize must therefore come first, or all bounds are computed from a zero-sized frame.
		setContentPane(getContent());
		setTitle("Jaipur");
		setVisible(true);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * Return the main JPanel for the screen
	 * 
	 * @return JPanel
	 */
	private JPanel getContent() {
		JPanel content = new JPanel();
		// With a null layout every child needs explicit bounds. A label that is never given bounds
		// has zero size and shows nothing.
		content.setLayout(null);
		// JLabel has no layout manager by default, so the views added to the background are placed
		// by their own absolute bounds.
		JLabel background = ImageView.newImage(ImageView.BACKGROUND, 0, 0);
		background.add(playerHandView);
		background.add(playerHerdView);
		background.add(opponentHandView);
		background.add(opponentHerdView);
		background.add(deckCount);
		background.add(marketView);
		background.add(deckView);
		background.add(discardView);
		background.add(tokensView);
		background.add(playerScore);
		background.add(opponentScore);
		clear();
		content.add(background);
		createMenu();
		return content;
	}

	/**
	 * Create the menu bar.
	 */
	private void createMenu() {
		this.menu = new JMenuBar();
		menuDd = new JMenu("File");
		connect = menuDd.add("Connect");
		connect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// showInputDialog returns null on cancel, and that value is passed to connect
					// as is. The menu state changes only if connect does not throw.
					String playerName = requestDialog("Please insert your name:", null);
					String server = requestDialog("Server IP:", "localhost");
					actor.connect(playerName, server);
					startGame.setEnabled(true);
					disconnect.setEnabled(true);
					connect.setEnabled(false);
					Notifier.notify(Messages.CONNECTION_SUCCESSFUL);
				} catch (Exception ex) {
					ExceptionHandler.handleException(ex);
				}
			}
		});
		startGame = menuDd.add("Start Game");
		startGame.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					actor.startGame();
				} catch (Exception e1) {
					ExceptionHandler.handleException(e1);
				}
			}
		});
		disconnect = menuDd.add("Disconnect");
		disconnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					actor.disconnect();
					disconnect.setEnabled(false);
					connect.setEnabled(true);
					startGame.setEnabled(false);
					Notifier.notify(Messages.CONNECTION_ENDED);
				} catch (Exception ex) {
					ExceptionHandler.handleException(ex);
				}
			}
		});

		// Only Connect is enabled until a connection succeeds.
		startGame.setEnabled(false);
		disconnect.setEnabled(false);
		connect.setEnabled(true);

		this.menu.add(menuDd);
		setJMenuBar(this.menu);
	}

	/**
	 * Displays an input dialog
	 * 
	 * @param msg
	 * @param def
	 * @return string that was input
	 */
	private String requestDialog(String msg, String def) {
		return JOptionPane.showInputDialog(msg, def);
	}

	/**
	 * Displays a notification
	 * 
	 * @param message
	 */
	public void notify(Messages message) {
		Notifier.notify(message);
	}

	/**
	 * Displays a notification
	 * 
	 * @param message
	 * @param args
	 */
	public void notify(Messages message, String... args) {
		Notifier.notify(message, args);
	}

	/**
	 * Removes all the cards and the current state of things
	 */
	public void clear() {
		playerHandView.removeAll();
		playerHerdView.removeAll();
		opponentHandView.removeAll();
		opponentHerdView.removeAll();

		marketView.removeAll();
		deckView.removeAll();
		discardView.removeAll();
		tokensView.removeAll();
		playerScore.removeAll();
		opponentScore.removeAll();
		deckCount.setText("");

		// With the 1280 x 768 frame, the market starts at x = 426, y = 384 - 85 = 299.
		marketView.setBounds(getWidth() / 3, (getHeight() / 2) - 85, getWidth(), getHeight() / 3);
		tokensView.setBounds(20, 35, getWidth() / 2, getHeight());
		deckView.setBounds(getWidth() / 4 - 40, (getHeight() / 2) - 85, getWidth(), getHeight() / 3);
		discardView.setBounds(getWidth() - 285, (getHeight() / 2) - 85, getWidth(), getHeight() / 3);

		deckCount.setFont(new Font("Arial", Font.PLAIN, 60));
		deckCount.setForeground(Color.WHITE);
		deckCount.setBounds(getWidth() / 4 - 25, (getHeight() / 2) - 140, getWidth(), getHeight() / 3);

		playerHerdView.setBounds(getWidth() - (getWidth() / 5), getHeight() - (getHeight() / 4), getWidth() / 4,
				getHeight() / 3);
		opponentHerdView.setBounds(getWidth() - (getWidth() / 5), 5, getWidth() / 4, getHeight() / 3);

		playerScore.setBounds(getWidth() - (getWidth() / 5), getHeight() - (getHeight() / 4) - 80, getWidth() / 4,
				getHeight() / 3);
		opponentScore.setBounds(getWidth() - (getWidth() / 5), 155, getWidth() / 4, getHeight() / 3);

		playerHandView.repaint();
		playerHerdView.repaint();
		opponentHandView.repaint();
		opponentHerdView.repaint();
		marketView.repaint();
		deckView.repaint();
		discardView.repaint();
		tokensView.repaint();
	}

	/**
	 * Renders rest of the game
	 * 
	 * @param renderOpponent
	 */
	public void render(boolean renderOpponent) {
		// The score is not redrawn here; renderScore does that separately.
		renderMarket();
		renderPlayerHand();
		if (renderOpponent) {
			renderOpponentHand();
		}
	}

	/**
	 * Render score
	 */
	public void renderScore() {
		playerScore.removeAll();
		opponentScore.removeAll();
		// A single seal is shown once the score is above zero. The number itself is not drawn.
		if (actor.getPlayer().getScore() > 0) {
			playerScore.add(ImageView.newImage(ImageView.SEAL, 0, 0));
		}
		if (actor.getOpponent().getScore() > 0) {
			opponentScore.add(ImageView.newImage(ImageView.SEAL, 0, 0));
		}
		playerScore.repaint();
		opponentScore.repaint();
	}

	/**
	 * Render the market, the tokens, the deck and the discard pile
	 */
	public void renderMarket() {
		marketView.removeAll();
		discardView.removeAll();
		tokensView.removeAll();
		deckView.removeAll();

		int tokenY = 0;
		// Each good type gets its own row, 65 px below the last, with its tokens overlapping 20 px
		// apart. Row order follows the map's iteration order.
		for (Map.Entry<GoodType, Stack<Token>> tokenType : actor.getMarket().getTokens().entrySet()) {
			int tokenX = 0;
			for (int i = 0; i < tokenType.getValue().size(); i++) {
				tokensView.add(ImageView.newImage(ImageView.getImageByTokenType(tokenType.getKey()), 20 * tokenX,
						65 * tokenY));
				tokensView.repaint();
				tokenX++;
			}
			tokenY++;
		}
		// Bonus rows continue from the next tokenY after the goods rows, with tokens overlapping 5
		// px apart.
		for (Map.Entry<BonusType, Stack<Token>> bonusType : actor.getMarket().getBonuses().entrySet()) {
			int bonusX = 0;
			for (int i = 0; i < bonusType.getValue().size(); i++) {
				tokensView.add(ImageView.newImage(ImageView.getImageByBonusType(bonusType.getKey()), 5 * bonusX, 65
						* tokenY));
				tokensView.repaint();
				bonusX++;
			}
			tokenY++;
		}

		for (int i = 0; i < actor.getMarket().getBatch().size(); i++) {
			GoodType card = actor.getMarket().getBatch().get(i);
			marketView.add(ImageView.newImage(ImageView.getImageByCardType(card), 110 * i, 0));
			marketView.repaint();
		}

		deckCount.setText(String.valueOf(actor.getDeck().size()));
		// The deck is always drawn as three overlapping backs. Its real size is shown only by the
		// deckCount text.
		for (int i = 0; i < 3; i++) {
			deckView.add(ImageView.newImage(ImageView.JAIPUR, 15 * i, 0));
			deckView.repaint();
		}

		// Adding from the last card down gives the last card component index 0, which Swing paints
		// on top. It also sits furthest right, at 7 * (size - 1).
		for (int i = actor.getDiscard().size() - 1; i >= 0; i--) {
			GoodType card = actor.getDiscard().get(i);
			discardView.add(ImageView.newImage(ImageView.getImageByCardType(card), 7 * i, 0));
			discardView.repaint();
		}
	}

	/**
	 * Renders the player's hand on the screen
	 */
	public void renderPlayerHand() {
		playerHandView.removeAll();
		playerHerdView.removeAll();
		// The left edge is reset to half the width on every render, then moved 55 px left per card
		// while cards sit 110 px apart, so the hand stays centred. For example, with a width of
		// 1280 and 5 cards, x = 640 - 275 = 365, and the 550 px row is centred on 640. Without the
		// reset the shifts would add up across renders.
		playerHandView.setBounds(getWidth() / 2, getHeight() - (getHeight() / 4), getWidth(), getHeight() / 3);
		for (GoodType card : actor.getPlayer().getHand()) {
			// Each view is emptied before the loop, so the component count equals the index of the
			// card being added.
			int numImages = playerHandView.getComponentCount();
			playerHandView.setBounds(playerHandView.getX() - 55, playerHandView.getY(), playerHandView.getWidth(),
					playerHandView.getHeight());
			playerHandView.add(ImageView.newImage(ImageView.getImageByCardType(card), 110 * numImages, 0));
			playerHandView.repaint();
		}
		for (int i = 0; i < actor.getPlayer().getHerd().size(); i++) {
			int numImages = playerHerdView.getComponentCount();
			playerHerdView.add(ImageView.newImage(ImageView.CAMEL, 15 * numImages, 0));
			playerHerdView.repaint();
		}
	}

	/**
	 * Renders the player's opponent hand on the screen
	 */
	public void renderOpponentHand() {
		opponentHandView.removeAll();
		opponentHandView.setBounds(getWidth() / 2, 5, getWidth(), getHeight() / 3);
		opponentHerdView.removeAll();
		for (int i = 0; i < actor.getOpponent().getHand().size(); i++) {
			int numImages = opponentHandView.getComponentCount();
			opponentHandView.setBounds(opponentHandView.getX() - 55, opponentHandView.getY(),
					opponentHandView.getWidth(), opponentHandView.getHeight());
			opponentHandView.add(ImageView.newImage(ImageView.JAIPUR, 110 * numImages, 0));
			opponentHandView.repaint();
		}
		for (int i = 0; i < actor.getOpponent().getHerd().size(); i++) {
			int numImages = opponentHerdView.getComponentCount();
			opponentHerdView.add(ImageView.newImage(ImageView.CAMEL, 15 * numImages, 0));
			opponentHerdView.repaint();
		}
	}

	/**
	 * Requests input from the users regarding the cards they have
	 * 
	 * @param type
	 * @return card selected
	 */
	public GoodType requestCardTypeInput(CommandType type) {
		// Each chosen description is mapped back through getTypeByDescription, so descriptions
		// must match exactly. Command types not listed return null.
		String[] options = null;
		switch (type) {
			case DISCARD_HAND:
				options = requestCardFromHand(false);
				return GoodType.getTypeByDescription(selectCardOption(options, "discard"));
			case DISCARD_ALL:
				options = requestCardFromPlayer();
				return GoodType.getTypeByDescription(selectCardOption(options, "discard"));
			case SELL_CARDS:
				options = requestCardFromHand(true);
				return GoodType.getTypeByDescription(selectCardOption(options, "sell"));
			case TAKE_ONE_CARD:
				options = requestCardFromMarket();
				return GoodType.getTypeByDescription(selectCardOption(options, "take"));
			default:
				return null;
		}
	}

	/**
	 * Requests input from the users regarding the actions they want to perform
	 * 
	 * @param type
	 * @return action selected
	 */
	public CommandType requestMoveInput(CommandType type) {
		String[] options = null;
		switch (type) {
			case START_TURN:
				options = OptionValidator.getValidStartTurnActions(actor.getPlayer().getHand()).stream()
						.map(CommandType::getDescription).toArray(String[]::new);
				break;
			case TAKE_CARDS:
				options = OptionValidator.getValidTakeActions(actor.getMarket()).stream().map(CommandType::getDescription)
						.toArray(String[]::new);
				break;
		}

		// Only START_TURN and TAKE_CARDS fill options.
		return CommandType.getTypeByDescription(selectActionOption(options));
	}

	/**
	 * Request the card quantity of a given card for a user
	 * 
	 * @param card
	 * @return total quantity
	 */
	public int requestPlayerCardQuantity(GoodType card) {
		// Valuable goods offer only 2 and up; other goods start at 1. For example, 4 cards of a
		// valuable type give "2", "3", "4". For a valuable type, maxQuantity must be at least 2
		// here.
		int maxQuantity = actor.getPlayer().getNumberOfCards(card);
		String options[];
		if (GoodType.getValuableTypes().contains(card)) {
			options = new String[maxQuantity - 1];
			for (int i = 2; i <= maxQuantity; i++) {
				options[i - 2] = String.valueOf(i);
			}
		} else {
			options = new String[maxQuantity];
			for (int i = 1; i <= maxQuantity; i++) {
				options[i - 1] = String.valueOf(i);
			}
		}
		JComboBox<String> combo = new JComboBox<String>(options);
		// The empty options array gives this inner pane no buttons of its own, so the outer
		// message dialog supplies the only button.
		JOptionPane optionPane = new JOptionPane("Select the quantity of " + card.getDescription() + " to sell",
				JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new Object[] {}, null);
		optionPane.add(combo);
		JOptionPane.showMessageDialog(null, optionPane, "Choose an option", JOptionPane.QUESTION_MESSAGE);
		// The combo box starts on its first entry, so closing the dialog still returns a quantity.
		return Integer.parseInt(combo.getSelectedItem().toString());
	}

	/**
	 * Displays the options for assigning actions to players
	 * 
	 * @param options
	 * @return selected option
	 */
	private String selectActionOption(String[] options) {
		// showOptionDialog returns the index of the clicked button, which indexes back into
		// options. options[0] is the default choice, so options must not be empty. A closed dialog
		// returns -1 and keeps the default choice.
		return options[Math.max(0, JOptionPane.showOptionDialog(this, new JLabel("What action would you like to make?", SwingConstants.CENTER),
				"Select an action", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]))];
	}

	/**
	 * Select a desired card from the options shown
	 * 
	 * @param options
	 * @param args
	 * @return a valid card option
	 */
	private String selectCardOption(String[] options, String... args) {
		// The cast makes args the argument list itself, so each entry fills one placeholder in the
		// message.
		String msg = String.format(Messages.SELECT_CARD.getDescription(), (Object[]) args);
		// A closed dialog returns -1 and keeps the default choice, options[0].
		return options[Math.max(0, JOptionPane.showOptionDialog(this, new JLabel(msg, SwingConstants.CENTER), Messages.SELECT_CARD.getTitle(),
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]))];
	}

	/**
	 * Creates a string array of the player's cards
	 * 
	 * @return String array of the player's cards
	 */
	private String[] requestCardFromPlayer() {
		Set<GoodType> playerCards = getPlayerCards();
		if (!actor.getPlayer().getHerd().isEmpty()) {
			// Camels are kept in the herd, not the hand, so they are added separately to be
			// offered for discard.
			playerCards.add(GoodType.CAMEL);
		}
		return playerCards.stream().map(GoodType::getDescription).toArray(String[]::new);
	}

	/**
	 * Creates a string array of the player's hand, or only of the sellable cards when selling
	 * 
	 * @param selling
	 * @return String array with the player's valid cards for the current turn
	 */
	private String[] requestCardFromHand(boolean selling) {
		Set<GoodType> playerCards = getPlayerCards();
		if (selling) {
			// When selling, the set built from the hand is replaced by only the sellable types.
			playerCards = OptionValidator.getValidCardsToSell(actor.getPlayer().getHand());
		}
		return playerCards.stream().map(GoodType::getDescription).toArray(String[]::new);
	}

	/**
	 * Returns an unordered set of the player's cards
	 * 
	 * @return non duplicate set with player's cards
	 */
	private Set<GoodType> getPlayerCards() {
		Set<GoodType> playerCards = new HashSet<GoodType>();
		playerCards.addAll(actor.getPlayer().getHand());
		return playerCards;
	}

	/**
	 * Returns a string array of the market cards
	 * 
	 * @return String array with the distinct cards in the market
	 */
	private String[] requestCardFromMarket() {
		// The HashSet drops duplicates, so each market type is offered once. The option order is
		// the set's order, not the market's.
		Set<GoodType> marketCards = new HashSet<GoodType>();
		marketCards.addAll(actor.getMarket().getBatch());
		return marketCards.stream().map(GoodType::getDescription).toArray(String[]::new);
	}
}
