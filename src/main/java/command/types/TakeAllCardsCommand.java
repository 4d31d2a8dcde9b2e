/*
 * Take-all-cards move; discarding hand excess comes last, so it acts on the hand left after paying
 * the market back.
 */
package command.types;

import command.Command;
import command.CommandReceiver;

public class TakeAllCardsCommand extends Command {

    @Override
    public void execute(CommandReceiver cmdReceiver) {
        // The market is given back as many cards as were taken, from hand or herd.
        cmdReceiver.compensateMarketWithPlayerCards(cmdReceiver.takeAllCardsFromMarket());
        cmdReceiver.discardHandExcess();
    }

}
