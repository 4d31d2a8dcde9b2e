/*
 * Exercises Table's scoring rules directly rather than through moves: sale bonuses by count, the
 * choices OptionValidator offers, when a round ends, and how round and game winners are settled.
 * Every test uses a fresh ana-and-bob match.
 */
package controller;

import static command.MoveCommandsTest.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static type.GoodType.*;

import command.CommandType;

import data.Player;
import data.Token;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TableTest {

    private Table table;
    private Player ana;
    private Player bob;

    /**
     * Herds are emptied after dealing so a camel token only goes where a test puts camels.
     */
    @BeforeEach
    void deal() {
        table = newMatch();
        ana = table.getPlayerByName("ana");
        bob = table.getPlayerByName("bob");
        put(ana.getHerd());
        put(bob.getHerd());
    }

    /**
     * Used between rounds of one match, so scores carry over while herds start empty.
     */
    private void newRoundWithEmptyHerds() {
        table.newRound();
        put(ana.getHerd());
        put(bob.getHerd());
    }

    private static Table newMatch() {
        Table table = new Table();
        table.initializePlayers("ana", "bob", 1);
        table.newRound();
        return table;
    }

    @Test
    void sellBonusDependsOnCountSold() {
        // Each row gives cards sold, then the lowest and highest bonus. Selling 2 or 6 gives 0, 3
        // gives 1..3, 4 gives 4..6 and 5 gives 8..10. Each row uses its own fresh match.
        int[][] countMinMax = { { 2, 0, 0 }, { 3, 1, 3 }, { 4, 4, 6 }, { 5, 8, 10 }, { 6, 0, 0 } };
        for (int[] c : countMinMax) {
            Table table = newMatch();
            put(table.getCurrentPlayer().getHand(), LEATHER, LEATHER, LEATHER, LEATHER, LEATHER, LEATHER);
            int bonus = table.sellCards(LEATHER, c[0]);
            assertTrue(bonus >= c[1] && bonus <= c[2], "sold " + c[0] + ", bonus " + bonus);
            assertEquals(6 - c[0], table.getCurrentPlayer().getHand().size());
        }
    }

    @Test
    void optionValidatorOffersOnlyAllowedChoices() {
        // A single DIAMOND or GOLD can't be sold, so such a hand offers only TAKE_CARDS. SILVER
        // (two held) and a single CLOTH can be sold.
        assertEquals(Set.of(CommandType.TAKE_CARDS), OptionValidator.getValidStartTurnActions(List.of(DIAMOND, GOLD)));
        assertEquals(Set.of(CommandType.TAKE_CARDS, CommandType.SELL_CARDS),
            OptionValidator.getValidStartTurnActions(List.of(DIAMOND, LEATHER)));
        assertEquals(Set.of(SILVER, CLOTH),
            OptionValidator.getValidCardsToSell(List.of(DIAMOND, GOLD, SILVER, SILVER, CLOTH)));

        // TAKE_ALL_CAMELS is offered only while the market holds a camel.
        put(table.getMarket().getBatch(), CAMEL, LEATHER);
        assertEquals(Set.of(CommandType.TAKE_ONE_CARD, CommandType.TAKE_ALL_CAMELS, CommandType.TAKE_ALL_CARDS),
            OptionValidator.getValidTakeActions(table.getMarket()));
        put(table.getMarket().getBatch(), GOLD, LEATHER);
        assertEquals(Set.of(CommandType.TAKE_ONE_CARD, CommandType.TAKE_ALL_CARDS),
            OptionValidator.getValidTakeActions(table.getMarket()));
    }

    @Test
    void roundEndsOnThreeEmptyGoodsStacksOrEmptyDeck() {
        assertFalse(table.isEndOfRound());
        // The CAMEL stack doesn't count, so clearing CAMEL, DIAMOND and GOLD empties only two
        // goods stacks. SPICE makes the third.
        table.getMarket().getTokens().get(CAMEL).clear();
        table.getMarket().getTokens().get(DIAMOND).clear();
        table.getMarket().getTokens().get(GOLD).clear();
        assertFalse(table.isEndOfRound());
        table.getMarket().getTokens().get(SPICE).clear();
        assertTrue(table.isEndOfRound());

        Table other = newMatch();
        other.getDeck().clear();
        assertTrue(other.isEndOfRound());
    }

    @Test
    void roundWinnerByRupeesThenTokensWithCamelTokenToLargerHerd() {
        // Bob's one camel beats ana's none, so he gains the camel token, his only token, and takes
        // the round over ana's 4 rupees. Null means the game has no winner yet.
        put(bob.getHerd(), CAMEL);
        ana.addToken(new Token(4));
        assertNull(table.resolveWinner());
        assertEquals(0, ana.getScore());
        assertEquals(1, bob.getScore());
        assertEquals(1, bob.getNumberOfTokens());

        newRoundWithEmptyHerds();
        // Rupees tie at 3 + 2 = 5 against 5, and ana's two tokens beat bob's one, so ana scores.
        ana.addToken(new Token(3));
        ana.addToken(new Token(2));
        bob.addToken(new Token(5));
        table.resolveWinner();
        assertEquals(1, ana.getScore());
        assertEquals(1, bob.getScore());

        newRoundWithEmptyHerds();
        // Tied on rupees and on token count, neither player scores.
        ana.addToken(new Token(5));
        bob.addToken(new Token(5));
        assertNull(table.resolveWinner());
        assertEquals(1, ana.getScore());
        assertEquals(1, bob.getScore());
    }

    @Test
    void gameIsWonAtTwoRoundsAndANewMatchStartsWithoutWinner() {
        ana.addToken(new Token(1));
        assertNull(table.resolveWinner());
        newRoundWithEmptyHerds();
        ana.addToken(new Token(1));
        // Ana's second round win makes her the game winner.
        assertEquals(ana, table.resolveWinner());
        // Set explicitly so the reset below has a winner to clear.
        table.setWinner(ana);

        table.initializePlayers("ana", "bob", 2);
        table.newRound();
        assertNull(table.getWinner());
    }

}
