/*
 * Checks how the receiving player handles the move that ends the game. MainScreen and
 * ActorNetGames are built as mocks, and a round-over table naming bob the winner must bring the
 * round-over and game-over notices, no turn prompt, and a disconnect.
 */
package actors;

import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import controller.Table;

import exception.Messages;

import org.junit.jupiter.api.Test;
import org.mockito.MockedConstruction;

import view.MainScreen;

/**
 * The player as the program builds it, with the window and the network mocked.
 */
class ActorPlayerTest {

    @Test
    void receivingTheWinningMoveEndsTheGameOnce() throws Exception {
        // Both construction mocks hold only inside this try, and the stubbed opponent name matches
        // the first player the table is built with.
        try (MockedConstruction<MainScreen> screens = mockConstruction(MainScreen.class);
            MockedConstruction<ActorNetGames> nets = mockConstruction(ActorNetGames.class,
                (net, context) -> when(net.obterNomeAdversario()).thenReturn("bob"))) {
            ActorPlayer ana = new ActorPlayer();
            ana.connect("ana", "localhost");
            // The table bob sends after his last move: the deck ran out and he won.
            Table table = new Table();
            table.initializePlayers("bob", "ana", 1);
            table.newRound();
            table.initialize();
            // An empty deck is one of the two ways a round ends.
            table.getDeck().clear();
            table.setRoundOver(true);
            table.setWinner(table.getPlayerByName("bob"));

            ana.receiveMove(table);

            MainScreen screen = screens.constructed().get(0);
            verify(screen).notify(Messages.ROUND_OVER);
            verify(screen).notify(Messages.GAME_OVER);
            verify(screen, never()).notify(Messages.YOUR_TURN);
            verify(nets.constructed().get(0)).desconectar();
        }
    }

}
