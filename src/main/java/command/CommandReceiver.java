/*
 * Carries out the steps of each move. It asks MainScreen for the player's choices, applies them to
 * the Table, and re-renders. takeCards nests a second choice by running another command through
 * Table.makeMove on this same receiver. A received Table replaces the local one, so
 * updateTableReference must be called before moves act on the new table.
 */
package command;

import br.ufsc.inf.leobr.cliente.Jogada;

import controller.Table;

import exception.Messages;

import type.GoodType;

import view.MainScreen;

public class CommandReceiver implements Jogada {

    private static final long serialVersionUID = 1L;

    private Table table;
    private MainScreen screen;

    public CommandReceiver(Table table, MainScreen screen) {
        this.table = table;
        this.screen = screen;
    }

    public void updateTableReference(Table table) {
        this.table = table;
    }

    public void takeCards() {
        // Asks which take action to perform, and that take command executes inside this call.
        table.makeMove(this, screen.requestMoveInput(CommandType.TAKE_CARDS));
    }

    public void sellCards() {
        GoodType card = screen.requestCardTypeInput(CommandType.SELL_CARDS);
        int quantity = screen.requestPlayerCardQuantity(card);

        // The result is the value of the bonus token gained, or 0 when no bonus applies (fewer
        // than three cards, or more than five).
        int bonus = table.sellCards(card, quantity);
        screen.render(false);
        if (bonus > 0) {
            screen.notify(Messages.YOU_GOT_BONUS, String.valueOf(bonus));
        }
    }

    public void takeOneCardFromMarket() {
        GoodType card = screen.requestCardTypeInput(CommandType.TAKE_ONE_CARD);

        table.removeCardFromBatch(card);
        table.takeOneCardOfType(card);
        screen.render(false);
    }

    public int takeAllCamelsFromMarket() {
        int quantity = table.takeAllCardsOfType(GoodType.CAMEL);
        screen.render(false);
        return quantity;
    }

    public int takeAllCardsFromMarket() {
        int quantity = table.takeAllCards();
        screen.render(false);
        return quantity;
    }

    public void compensateMarketWithPlayerCards(int numCards) {
        // Counts down so the prompt shows how many cards are still owed; for example, numCards 2
        // prompts with "2" and then "1".
        for (int i = numCards; i > 0; i--) {
            screen.notify(Messages.DISCARD_MARKET, String.valueOf(i));
            GoodType card = screen.requestCardTypeInput(CommandType.DISCARD_ALL);

            table.removePlayerCard(card);
            table.addCardToBatch(card);
            screen.render(false);
        }

    }

    public void compensateMarketWithDeck(int numCards) {
        table.compensateMarketWithDeck(numCards);
        screen.renderMarket();
    }

    public void discardHandExcess() {
        // Repeats until the hand is within PLAYER_HAND_LIMIT (7); a player holding 9 cards is
        // asked to discard twice.
        while (table.getCurrentPlayer().getHand().size() > table.PLAYER_HAND_LIMIT) {
            screen.notify(Messages.DISCARD_EXCESS);

            GoodType card = screen.requestCardTypeInput(CommandType.DISCARD_HAND);

            table.discardPlayerCard(card);
            screen.renderPlayerHand();
        }
        // The market is redrawn once after the loop, while the hand is redrawn after each discard.
        screen.renderMarket();
    }

}
