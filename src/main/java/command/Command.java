/*
 * Base of the command pattern: each move subclass acts on a CommandReceiver.
 */
package command;

public abstract class Command {

    public abstract void execute(CommandReceiver cmdReceiver);

}
