/*
 * Runs each move through Table.makeMove with a real table and CommandReceiver, stubbing the
 * screen's prompts and then checking hand, herd, market, deck and discard. Each test first
 * replaces the dealt cards with known ones, so results don't depend on the deal.
 */
package command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static type.GoodType.*;

import controller.Table;

import data.Player;

import exception.Messages;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import type.GoodType;

import view.MainScreen;

/**
 * Each move runs as the program runs it, with the screen's prompts answered by a mock.
 */
public class MoveCommandsTest {

    private final MainScreen screen = mock(MainScreen.class);
    private Table table;
    private CommandReceiver receiver;
    private Player player;

    @BeforeEach
    void deal() {
        table = new Table();
        table.initializePlayers("ana", "bob", 1);
        table.newRound();
        receiver = new CommandReceiver(table, screen);
        player = table.getCurrentPlayer();
    }

    /**
     * Replaces the list's contents in place, so the player or table keeps its own list object and
     * sees the new cards; with no content it empties the list. TableTest and MainScreenTest reuse
     * it.
     */
    public static void put(List<GoodType> cards, GoodType... content) {
        cards.clear();
        cards.addAll(List.of(content));
    }

    @Test
    void sellCardsGivesTokensAndAnnouncesBonus() {
        put(player.getHand(), LEATHER, LEATHER, LEATHER, GOLD);
        when(screen.requestCardTypeInput(CommandType.SELL_CARDS)).thenReturn(LEATHER);
        when(screen.requestPlayerCardQuantity(LEATHER)).thenReturn(3);

        table.makeMove(receiver, CommandType.SELL_CARDS);

        assertEquals(List.of(GOLD), player.getHand());
        assertEquals(List.of(LEATHER, LEATHER, LEATHER), table.getDiscard());
        assertEquals(4, player.getNumberOfTokens());
        // Rupees are the three leather tokens taken, 4 + 3 + 2, plus the bonus. The four tokens
        // are those three plus the bonus token, and a three-card bonus lies in 1..3.
        int bonus = player.getRupees() - (4 + 3 + 2);
        assertTrue(bonus >= 1 && bonus <= 3);
        verify(screen).notify(Messages.YOU_GOT_BONUS, String.valueOf(bonus));
    }

    @Test
    void takeOneCardRefillsMarketAndDiscardsHandExcess() {
        put(player.getHand(), LEATHER, LEATHER, SPICE, SPICE, CLOTH, CLOTH, SILVER);
        put(table.getMarket().getBatch(), CAMEL, CAMEL, CAMEL, DIAMOND, GOLD);
        // The card pushed last is the one the refill draws, so SPICE lands at the end of the
        // market.
        table.getDeck().push(SPICE);
        int deckSize = table.getDeck().size();
        when(screen.requestMoveInput(CommandType.TAKE_CARDS)).thenReturn(CommandType.TAKE_ONE_CARD);
        when(screen.requestCardTypeInput(CommandType.TAKE_ONE_CARD)).thenReturn(DIAMOND);
        // Taking DIAMOND brings the hand to eight cards, so one LEATHER is asked for and
        // discarded, leaving seven.
        when(screen.requestCardTypeInput(CommandType.DISCARD_HAND)).thenReturn(LEATHER);

        table.makeMove(receiver, CommandType.TAKE_CARDS);

        assertEquals(List.of(LEATHER, SPICE, SPICE, CLOTH, CLOTH, SILVER, DIAMOND), player.getHand());
        assertEquals(List.of(CAMEL, CAMEL, CAMEL, GOLD, SPICE), table.getMarket().getBatch());
        assertEquals(deckSize - 1, table.getDeck().size());
        assertEquals(List.of(LEATHER), table.getDiscard());
        verify(screen).notify(Messages.DISCARD_EXCESS);
    }

    @Test
    void takeAllCamelsMovesThemToHerdAndRefillsFromDeck() {
        put(player.getHerd());
        // DIAMOND and GOLD close up in order, and three deck cards fill the gap, drawn in reverse
        // push order: LEATHER, SPICE, CLOTH.
        put(table.getMarket().getBatch(), CAMEL, DIAMOND, CAMEL, GOLD, CAMEL);
        table.getDeck().push(CLOTH);
        table.getDeck().push(SPICE);
        table.getDeck().push(LEATHER);
        when(screen.requestMoveInput(CommandType.TAKE_CARDS)).thenReturn(CommandType.TAKE_ALL_CAMELS);

        table.makeMove(receiver, CommandType.TAKE_CARDS);

        assertEquals(List.of(CAMEL, CAMEL, CAMEL), player.getHerd());
        assertEquals(List.of(DIAMOND, GOLD, LEATHER, SPICE, CLOTH), table.getMarket().getBatch());
    }

    @Test
    void takeAllCardsIsPaidBackFromHandAndHerd() {
        put(player.getHand(), LEATHER, LEATHER, SPICE);
        put(player.getHerd(), CAMEL);
        put(table.getMarket().getBatch(), CAMEL, DIAMOND, GOLD, SILVER, CLOTH);
        int deckSize = table.getDeck().size();
        when(screen.requestMoveInput(CommandType.TAKE_CARDS)).thenReturn(CommandType.TAKE_ALL_CARDS);
        // Five picks pay back five market cards. Two are camels from the herd, which held one
        // camel and gained the market's, and LEATHER, LEATHER and SPICE come from the hand.
        when(screen.requestCardTypeInput(CommandType.DISCARD_ALL)).thenReturn(LEATHER, LEATHER, CAMEL, SPICE, CAMEL);

        table.makeMove(receiver, CommandType.TAKE_CARDS);

        assertEquals(List.of(DIAMOND, GOLD, SILVER, CLOTH), player.getHand());
        assertTrue(player.getHerd().isEmpty());
        assertEquals(List.of(LEATHER, LEATHER, CAMEL, SPICE, CAMEL), table.getMarket().getBatch());
        // The deck size is unchanged because the player, not the deck, refills the market;
        // DISCARD_MARKET must go out with 5 and with 1 among the five picks.
        assertEquals(deckSize, table.getDeck().size());
        verify(screen).notify(Messages.DISCARD_MARKET, "5");
        verify(screen).notify(Messages.DISCARD_MARKET, "1");
    }

}
