/*
 * Takes every camel from the market, then refills the market from the deck by that count.
 */
package command.types;

import command.Command;
import command.CommandReceiver;

public class TakeAllCamelsCommand extends Command {

    @Override
    public void execute(CommandReceiver cmdReceiver) {
        cmdReceiver.compensateMarketWithDeck(cmdReceiver.takeAllCamelsFromMarket());
    }

}
