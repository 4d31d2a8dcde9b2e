/*
 * Holds the whole game state that is sent between the two clients: deck, discard pile, market,
 * both players, whose turn it is, and the round flags. ActorPlayer and CommandReceiver call it to
 * deal a round, move cards between market, hands, herds and discard, sell goods for tokens, and
 * score the round. Card operations act on currentPlayer, so changeCurrentPlayer must run before
 * the other player acts. After isEndOfRound reports true, resolveWinner awards the round point and
 * returns the match winner once someone reaches two points.
 */
package controller;

import br.ufsc.inf.leobr.cliente.Jogada;

import command.CommandInvoker;
import command.CommandReceiver;
import command.CommandType;

import data.Market;
import data.Player;
import data.Token;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import type.BonusType;
import type.GameState;
import type.GoodType;

public class Table implements Jogada {

    private static final long serialVersionUID = 1L;

    /**
     * Public because CommandReceiver compares the current hand size against it.
     */
    public final int PLAYER_HAND_LIMIT = 7;
    /**
     * Number of round wins needed to win the match.
     */
    private final int MAX_POINTS = 2;
    /**
     * Number of empty good-token stacks, camels excluded, that ends the round.
     */
    private final int MAX_EMPTY_STACKS = 3;
    /**
     * Smallest sale quantity that earns a bonus token.
     */
    private final int MIN_CARDS_BONUS = 3;

    private Stack<GoodType> deck = new Stack<>();
    private List<GoodType> discard = new ArrayList<>();

    private CommandInvoker cmdInvoker;

    private Player player1;
    private Player player2;
    private Player currentPlayer;
    private Market market;

    private GameState gameState = GameState.WAITING;// Those are flags for the turn management
    /**
     * Cleared by newRound and set by initialize once the freshly dealt table has been sent. The
     * opponent's first copy of a round therefore arrives with false and only tells it to wait.
     */
    private boolean init = false;
    /**
     * Set by the side that ends the round, so the receiving side shows the results and deals the
     * next round.
     */
    private boolean roundOver = false;
    private Player winner;

    public Table() {
        cmdInvoker = new CommandInvoker();
    }

    public void initialize() {
        init = true;// After this is called, the same player will make the move
    }

    public boolean isInitialized() {
        return init;
    }

    public void setRoundOver(boolean value) {
        roundOver = value;
    }

    public void setWinner(Player player) {
        winner = player;
    }

    public Player getWinner() {
        return winner;
    }

    public boolean isRoundOver() {
        return roundOver;
    }

    /**
     * Requires initializePlayers to have run first, since both players are reset here.
     */
    public void newRound() {
        deck.clear();
        discard.clear();
        roundOver = false;
        init = false;

        player1.reset();
        player2.reset();

        // Initialize deck
        for (int i = 0; i < 6; i++) {
            // The deck gets 6 each of diamond, gold and silver, 8 each of cloth and spice, 10
            // leather and 8 camels, for 52 cards.
            deck.push(GoodType.DIAMOND);
            deck.push(GoodType.GOLD);
            deck.push(GoodType.SILVER);
        }
        for (int i = 0; i < 8; i++) {
            deck.push(GoodType.CLOTH);
            deck.push(GoodType.SPICE);
        }
        for (int i = 0; i < 10; i++) {
            deck.push(GoodType.LEATHER);
        }
        for (int i = 0; i < 8; i++) {
            deck.push(GoodType.CAMEL);
        }
        Collections.shuffle(deck);

        // Initialize Market(batch)
        market = new Market();
        market.getBatch().add(GoodType.CAMEL);
        market.getBatch().add(GoodType.CAMEL);
        // The market starts with three camels; two cards from the deck below bring it to five.
        market.getBatch().add(GoodType.CAMEL);

        // Initialize player hands
        for (int i = 0; i < 5; i++) {
            // Deals alternately, five cards to each player.
            player1.getHand().add(deck.pop());
            player2.getHand().add(deck.pop());
        }

        // Move player camels to their herd
        transferCamelsToHerd(player1);
        // Dealt camels leave the hand for the herd, so hands hold only goods.
        transferCamelsToHerd(player2);

        // Initialize market hand
        market.getBatch().add(deck.pop());
        // After dealing, the deck holds 52 − 10 − 2 = 40 cards, minus nothing else.
        market.getBatch().add(deck.pop());
    }

    public void initializePlayers(String user, String opponent, int priority) {
        // A priority of 1 makes the local user player1, who moves first because currentPlayer
        // starts at player1.
        if (priority == 1) {// The current player starts on index 1
            player1 = new Player(user);
            player2 = new Player(opponent);
        }
        else {
            player1 = new Player(opponent);
            player2 = new Player(user);
        }
        currentPlayer = player1;
        // Clears any winner left from a previous match on this table.
        winner = null;// A new match starts with no winner
    }

    public void setGameState(GameState state) {
        gameState = state;
    }

    public GameState getGameState() {
        return gameState;
    }

    public Player getCurrentPlayer() {
        return currentPlayer;
    }

    public void changeCurrentPlayer() {
        if (currentPlayer.equals(player1)) {
            currentPlayer = player2;
        }
        else {
            currentPlayer = player1;
        }
    }

    public Player getPlayerByName(String name) {
        // Any name that does not match player1 returns player2, without checking it.
        if (player1.getName().equals(name)) {
            return player1;
        }
        return player2;
    }

    public Market getMarket() {
        return market;
    }

    public Stack<GoodType> getDeck() {
        return deck;
    }

    public List<GoodType> getDiscard() {
        return discard;
    }

    public void addCardToBatch(GoodType card) {
        market.getBatch().add(card);
    }

    public void removeCardFromBatch(GoodType card) {
        // Removes one matching card and does nothing if the batch has none.
        market.getBatch().remove(card);
    }

    private void addCardToPlayerHerd(GoodType card) {
        currentPlayer.getHerd().add(card);
    }

    public void addCardToPlayerHand(GoodType card) {
        currentPlayer.getHand().add(card);
    }

    /**
     * Camels come from the herd and other goods from the hand, mirroring takeOneCardOfType.
     */
    public void removePlayerCard(GoodType card) {
        if (GoodType.CAMEL.equals(card)) {
            currentPlayer.getHerd().remove(card);
        }
        else {
            currentPlayer.getHand().remove(card);
        }
    }

    public void discardPlayerCard(GoodType card) {
        removePlayerCard(card);
        discard.add(card);
    }

    public void compensateMarketWithDeck(int numCards) {
        // Adds up to numCards from the deck; once the deck is empty, the rest are skipped and the
        // market stays short.
        for (int i = 0; i < numCards; i++) {
            if (!deck.isEmpty()) {
                addCardToBatch(deck.pop());
            }
        }
    }

    public int sellCards(GoodType cardType, int quantity) {
        for (int i = 0; i < quantity; i++) {
            // The X cards of same type are removed from player hand
            currentPlayer.getHand().remove(cardType);
            // Each sold card goes to the discard pile and takes the top token of its type if one
            // remains; selling 3 gives up to 3 tokens plus a low bonus.
            discard.add(cardType);

            // The player gets one token of the type sold(if there is one)
            Stack<Token> tokenStack = market.getTokens().get(cardType);
            if (!tokenStack.isEmpty()) {
                Token token = tokenStack.pop();
                currentPlayer.addToken(token);
            }
        }
        // The bonus depends on the total quantity sold, not on the tokens received.
        Token bonus = resolveBonusTokens(quantity);
        if (bonus != null) {
            currentPlayer.addToken(bonus);
            return bonus.getValue();
        }
        return 0;// No bonus
    }

    public int takeAllCards() {
        List<GoodType> batch = market.getBatch();
        // The whole batch goes into the hand, and camels are then moved on, so camels taken this
        // way end up in the herd.
        currentPlayer.getHand().addAll(batch);
        transferCamelsToHerd(currentPlayer);

        // The count includes camels and is read before the batch is cleared.
        int quantity = batch.size();
        batch.clear();
        return quantity;
    }

    private void transferCamelsToHerd(Player player) {
        Iterator<GoodType> iterator = player.getHand().iterator();
        while (iterator.hasNext()) {
            GoodType card = iterator.next();
            if (GoodType.CAMEL.equals(card)) {
                iterator.remove();
                player.getHerd().add(card);
            }
        }
    }

    public int takeAllCardsOfType(GoodType cardType) {
        int quantity = 0;
        // An explicit iterator allows removal during traversal.
        Iterator<GoodType> iterator = market.getBatch().iterator();
        while (iterator.hasNext()) {
            GoodType card = iterator.next();
            if (card.equals(cardType)) {
                iterator.remove();
                // Each matched card goes to the herd or the hand through takeOneCardOfType.
                takeOneCardOfType(card);
                quantity++;
            }
        }
        return quantity;
    }

    public void takeOneCardOfType(GoodType cardType) {
        if (GoodType.CAMEL.equals(cardType)) {
            addCardToPlayerHerd(cardType);
        }
        else {
            addCardToPlayerHand(cardType);
        }
    }

    private Token resolveBonusTokens(int quantity) {
        // A quantity of 3 gives a low bonus, 4 a mid bonus and 5 a high bonus; any other quantity
        // gives none.
        if (quantity >= MIN_CARDS_BONUS) {
            if (quantity == 3) {
                return market.getBonuses().get(BonusType.BONUS_LOW).pop();
            }
            else if (quantity == 4) {
                return market.getBonuses().get(BonusType.BONUS_MID).pop();
            }
            else if (quantity == 5) {
                return market.getBonuses().get(BonusType.BONUS_HIGH).pop();
            }
        }
        return null;
    }

    public boolean isEndOfRound() {
        // The round ends when at least three good-token stacks are empty or the deck has run out.
        if (getEmptyTokenStacks() >= MAX_EMPTY_STACKS || deck.isEmpty()) {
            return true;
        }
        else {
            return false;
        }
    }

    private int getEmptyTokenStacks() {
        int emptyStacks = 0;
        for (Map.Entry<GoodType, Stack<Token>> entry : market.getTokens().entrySet()) {
            GoodType type = entry.getKey();
            Stack<Token> stack = entry.getValue();
            // The camel token stack is not counted as an empty good stack.
            if (GoodType.CAMEL.equals(type)) {
                continue;
            }
            if (stack.isEmpty()) {
                emptyStacks++;
            }
        }
        return emptyStacks;
    }

    public void makeMove(CommandReceiver cmdReceiver, CommandType move) {
        // Runs the Command attached to the given type against the receiver.
        cmdInvoker.executeCommand(cmdReceiver, move.getCommand());
    }

    public Player resolveWinner() {
        // This gives points to the round winner
        Player roundWinner = resolvePlayerPoints();
        // A drawn round (null) awards no point to anyone.
        if (roundWinner != null) {
            roundWinner.addScore();// The score of the player is updated for the round
        }
        // The first player to reach MAX_POINTS (2) wins the match; player1 is checked first.
        if (player1.getScore() == MAX_POINTS) {
            return player1;
        }
        else if (player2.getScore() == MAX_POINTS) {
            return player2;
        }
        else {
            return null;
        }
    }

    private Player resolvePlayerPoints() {
        // Bonus for most camels
        int player1Camels = player1.getHerd().size();
        int player2Camels = player2.getHerd().size();
        if (player1Camels > player2Camels) {
            player1.addToken(market.getTokens().get(GoodType.CAMEL).pop());
        }
        else if (player2Camels > player1Camels) {
            player2.addToken(market.getTokens().get(GoodType.CAMEL).pop());
        }

        // Receive the rupees of each player and resolve the winner
        int player1Rupees = player1.getRupees();
        int player2Rupees = player2.getRupees();
        Player roundWinner;
        // Rupees decide the round, and only a tie in rupees falls back to token count.
        if (player1Rupees > player2Rupees) {
            roundWinner = player1;
        }
        else if (player2Rupees > player1Rupees) {
            roundWinner = player2;
        }
        else {
            roundWinner = resolvePlayerDrawPoints();
        }
        return roundWinner;
    }

    private Player resolvePlayerDrawPoints() {
        // This is called in case of a draw between two players
        int player1Tokens = player1.getNumberOfTokens();
        int player2Tokens = player2.getNumberOfTokens();
        // Example: with equal rupees, 5 tokens against 4 makes player1 the round winner; equal
        // counts leave no winner.
        if (player1Tokens > player2Tokens) {
            return player1;
        }
        else if (player2Tokens > player1Tokens) {
            return player2;
        }
        else {
            return null;// If this happens, it is a draw and none of the players won
        }
    }

}
