/*
 * Generic take move, left entirely to the receiver's takeCards.
 */
package command.types;

import command.Command;
import command.CommandReceiver;

public class TakeCardsCommand extends Command {

    @Override
    public void execute(CommandReceiver cmdReceiver) {
        cmdReceiver.takeCards();
    }

}
