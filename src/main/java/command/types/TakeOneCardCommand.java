/*
 * Takes one market card, refills exactly one slot from the deck, then discards any hand excess.
 */
package command.types;

import command.Command;
import command.CommandReceiver;

public class TakeOneCardCommand extends Command {

    @Override
    public void execute(CommandReceiver cmdReceiver) {
        cmdReceiver.takeOneCardFromMarket();
        cmdReceiver.compensateMarketWithDeck(1);
        cmdReceiver.discardHandExcess();
    }

}
