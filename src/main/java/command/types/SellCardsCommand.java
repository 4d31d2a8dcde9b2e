/*
 * Stateless sell move; the receiver's sellCards carries out the entire sale.
 */
package command.types;

import command.Command;
import command.CommandReceiver;

public class SellCardsCommand extends Command {

    @Override
    public void execute(CommandReceiver cmdReceiver) {
        cmdReceiver.sellCards();
    }

}
