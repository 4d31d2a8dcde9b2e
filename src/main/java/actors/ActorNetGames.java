/*
 * Connects the game to the network proxy library. Outgoing calls (connect, disconnect, start,
 * restart, send a move, get the opponent's name) go straight to the shared Proxy singleton. The
 * proxy's callbacks either go back into ActorPlayer or appear as dialogs through Notifier. The
 * constructor registers this object as the proxy's listener, so callbacks can only arrive once it
 * has been built. Moves travel as the whole Table object and are cast back from Jogada when they
 * arrive.
 */
package actors;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

import controller.Table;

import exception.ExceptionHandler;
import exception.Messages;
import exception.Notifier;

import javax.swing.JOptionPane;

public class ActorNetGames implements OuvidorProxy {

    private static final long serialVersionUID = 1L;

    /**
     * Comes from Proxy.getInstance(), so it is one shared connection rather than one per object.
     */
    private Proxy proxy;
    private ActorPlayer actorPlayer;

    public ActorNetGames(ActorPlayer actor) {
        this.actorPlayer = actor;
        proxy = Proxy.getInstance();
        proxy.addOuvinte(this);
    }

    public void conectar(String ipServidor, String idJogador) throws Exception {
        proxy.conectar(ipServidor, idJogador);
    }

    public void desconectar() throws NaoConectadoException {
        proxy.desconectar();
    }

    public void iniciarPartida() throws NaoConectadoException {
        // The argument 2 requests a two-player match.
        proxy.iniciarPartida(2);
    }

    public void reiniciarPartida() throws NaoConectadoException, NaoJogandoException {
        proxy.reiniciarPartida();
    }

    @Override
    public void iniciarNovaPartida(Integer posicao) {
        try {
            actorPlayer.startNewGame(posicao);
        }
        catch (NaoJogandoException | NaoConectadoException e) {
            ExceptionHandler.handleException(e);
        }
    }

    @Override
    public void finalizarPartidaComErro(String message) {
        Notifier.notify("NetGames Message", message, JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public void receberMensagem(String msg) {
        Notifier.notify("NetGames Message", msg, JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
    public void receberJogada(Jogada jogada) {
        // Updates local table reference and triggers next move
        Table tab = (Table) jogada;
        try {
            // The cast relies on enviarJogada accepting only a Table, so the Jogada objects this
            // class sends are Tables.
            actorPlayer.receiveMove(tab);
        }
        catch (NaoConectadoException | NaoJogandoException e) {
            // Connection errors raised while the local player takes the following turn also end up
            // here, as a generic disconnected notice.
            Notifier.notify("NetGames Message", "Disconnected!", JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public void tratarConexaoPerdida() {
        Notifier.notify(Messages.CONNECTION_LOST);
    }

    @Override
    public void tratarPartidaNaoIniciada(String message) {
        Notifier.notify(Messages.START_FAILED);
    }

    public void enviarJogada(Table tab) throws NaoConectadoException {
        // Send table reference
        try {
            proxy.enviaJogada(tab);
        }
        catch (NaoJogandoException e) {
            ExceptionHandler.handleException(e);
        }
    }

    public String obterNomeAdversario() {
        // Takes the first name in the proxy's opponent list, which is the only opponent in a
        // two-player match.
        return (String) proxy.obterNomeAdversarios().get(0);
    }
}
