/*
 * Runs a Command against a given receiver; as a Jogada it can travel inside the Table.
 */
package command;

import br.ufsc.inf.leobr.cliente.Jogada;

public class CommandInvoker implements Jogada {

    private static final long serialVersionUID = 1L;

    public void executeCommand(CommandReceiver cmdReceiver, Command command) {
        command.execute(cmdReceiver);
    }

}
