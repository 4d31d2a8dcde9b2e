/*
 * Decides which choices the player may be offered, based on the hand or the market. The hand is
 * counted per good type. A type from GoodType.getValuableTypes() held fewer than two times cannot
 * be sold; any other type held can be sold.
 */
package controller;

import command.CommandType;

import data.Market;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import type.GoodType;

public class OptionValidator {

    public static Set<CommandType> getValidStartTurnActions(List<GoodType> playerHand) {
        Set<CommandType> set = new HashSet<>();
        // Taking cards is always offered; selling is added only when at least one type in the hand
        // may be sold.
        set.add(CommandType.TAKE_CARDS);

        Map<GoodType, Long> map = getMapOfPlayerCards(playerHand);
        for (Map.Entry<GoodType, Long> entry : map.entrySet()) {
            // Example: a hand with a single valuable card and nothing else offers only TAKE_CARDS,
            // while two of that valuable type add SELL_CARDS.
            if (!isValuableAndDontHaveRequirement(entry)) {
                set.add(CommandType.SELL_CARDS);
                break;
            }
        }
        return set;
    }

    public static Set<GoodType> getValidCardsToSell(List<GoodType> playerHand) {
        Set<GoodType> set = new HashSet<>();

        Map<GoodType, Long> map = getMapOfPlayerCards(playerHand);
        for (Map.Entry<GoodType, Long> entry : map.entrySet()) {
            if (isValuableAndDontHaveRequirement(entry)) {
                continue;
            }
            set.add(entry.getKey());
        }
        return set;
    }

    public static Set<CommandType> getValidTakeActions(Market market) {
        Set<CommandType> set = new HashSet<>();
        set.add(CommandType.TAKE_ONE_CARD);
        // Taking all camels is offered only when the market batch holds a camel; the other two
        // take actions are always offered.
        if (market.getBatch().contains(GoodType.CAMEL)) {
            set.add(CommandType.TAKE_ALL_CAMELS);
        }
        set.add(CommandType.TAKE_ALL_CARDS);
        return set;
    }

    private static Map<GoodType, Long> getMapOfPlayerCards(List<GoodType> playerHand) {
        // Groups equal cards and counts them; two cards of one type and one of another give counts
        // of 2 and 1.
        return playerHand.stream().collect(Collectors.groupingBy(e -> e, Collectors.counting()));
    }

    private static boolean isValuableAndDontHaveRequirement(Map.Entry<GoodType, Long> entry) {
        // True for a valuable type held fewer than two times, meaning that type cannot be sold
        // yet.
        return GoodType.getValuableTypes().contains(entry.getKey()) && entry.getValue() < 2;
    }

}
