/*
 * Lists the kinds of move, each paired with the Command that runs it and the text shown to the
 * player. START_TURN, DISCARD_HAND and DISCARD_ALL carry no command and only label input prompts.
 * getTypeByDescription maps a chosen text back to its constant.
 */
package command;

import command.types.SellCardsCommand;
import command.types.TakeAllCamelsCommand;
import command.types.TakeAllCardsCommand;
import command.types.TakeCardsCommand;
import command.types.TakeOneCardCommand;

public enum CommandType {
    START_TURN(null, "Start Turn"),
    DISCARD_HAND(null, "Discard From Hand"),
    DISCARD_ALL(null, "Discard From All"),
    SELL_CARDS(new SellCardsCommand(), "Sell Cards"),
    TAKE_CARDS(new TakeCardsCommand(), "Take Cards"),
    TAKE_ALL_CAMELS(new TakeAllCamelsCommand(), "Take All Camels"),
    TAKE_ALL_CARDS(new TakeAllCardsCommand(), "Take All Cards"),
    TAKE_ONE_CARD(new TakeOneCardCommand(), "Take One Card");

    private Command command;
    private String description;

    /**
     * Each Command instance is created once, with the enum, and shared by every use of that move.
     */
    private CommandType(Command command, String description) {
        this.command = command;
        this.description = description;
    }

    public Command getCommand() {
        return command;
    }

    public String getDescription() {
        return description;
    }

    public static CommandType getTypeByDescription(String description) {
        for (CommandType type : CommandType.values()) {
            if (description.equals(type.description)) {
                return type;
            }
        }
        // Returns null when no constant has the given text.
        return null;
    }

}
