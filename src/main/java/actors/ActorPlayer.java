package actors;

import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

import command.CommandReceiver;
import command.CommandType;

import controller.Table;

import data.Market;
import data.Player;

import exception.Messages;

import java.util.List;
import java.util.Stack;

import type.GameState;
import type.GoodType;

import view.MainScreen;

/**
 * Drives the local player. It owns the Table, the screen and the network actor, and the whole
 * Table is exchanged after every move.
 */
public class ActorPlayer {

    private String userId;
    private ActorNetGames net;
    private Table game;
    private MainScreen screen = new MainScreen(this);
    private CommandReceiver cmdReceiver;

    public ActorPlayer() {
        game = new Table();
        net = new ActorNetGames(this);
        cmdReceiver = new CommandReceiver(game, screen);
    }

    public void connect(String userId, String server) throws Exception {
        this.userId = userId;
        net.conectar(server, userId);
    }

    public void disconnect() throws NaoConectadoException {
        screen.clear();
        net.desconectar();
    }

    public void startGame() throws NaoConectadoException {
        net.iniciarPartida();
    }

    public void startNewGame(int priority) throws NaoJogandoException, NaoConectadoException {
        // The priority from the server decides who becomes player1 and so who moves first.
        game.initializePlayers(userId, net.obterNomeAdversario(), priority);
        game.setGameState(GameState.RUNNING);

        screen.clear();
        screen.notify(Messages.GAME_FOUND);

        // Only the starting player deals the round; the other side receives the dealt table
        // through receiveMove.
        if (game.getCurrentPlayer().getName().equals(userId)) {
            // Initialize new round and send initial table to opponent
            game.newRound();
            screen.render(true);
            // Sent before initialize(), so the opponent gets init false and only displays the
            // table without being prompted.
            this.sendMove();
            // From now on, tables sent out carry init true, which tells the receiver to take its
            // turn.
            game.initialize();
            makeMove(screen.requestMoveInput(CommandType.START_TURN));
        }
        else {
            screen.notify(Messages.OPPONENT_TURN);// Wait for table to be received
        }
    }

    public void makeMove(CommandType move) throws NaoJogandoException, NaoConectadoException {
        game.makeMove(cmdReceiver, move);

        // A true result means the round ended and the notices were already shown by
        // resolveEndOfRound.
        if (!resolveEndOfRound()) {// The player executed everything and ended turn correctly
            screen.notify(Messages.END_OF_TURN);
            screen.notify(Messages.OPPONENT_TURN);
        }

        // Sent even when the round ended, so the opponent sees roundOver and the winner on the
        // table.
        this.sendMove();// Send move to the other player
    }

    public void sendMove() throws NaoJogandoException, NaoConectadoException {
        net.enviarJogada(game);
    }

    public void receiveMove(Table table) throws NaoConectadoException, NaoJogandoException {
        // Received everything from the opponent(Table)
        game = table;
        // Read from the received table before newRound() can reset it. False marks the freshly
        // dealt table sent ahead of the dealer's first move.
        boolean isInitialized = game.isInitialized();// Checks if initialize has been called

        // The sender was the current player, so switching hands the turn to this side.
        game.changeCurrentPlayer();

        if (game.isRoundOver()) {
            this.notifyRoundOver();
            if (game.getWinner() != null) {
                this.notifyWinner();// Notify and finish the game
                this.disconnect();
                game.setGameState(GameState.WAITING);// Game should end
                return;
            }
            else {
                screen.notify(Messages.NEW_ROUND);
                screen.clear();
                game.newRound();
                screen.render(true);
                screen.renderScore();
                // As at game start, the new deal is sent before initialize(), so the opponent only
                // displays it.
                this.sendMove();// Exchange information for new round
                game.initialize();
            }
        }
        else {// Normal turn switching
            screen.render(true);
            screen.renderScore();
        }

        if (!isInitialized) {
            return;// This means the current player has not made the new move yet
        }

        // Otherwise, make the next move
        // Update the references to the new value of the table
        cmdReceiver.updateTableReference(table);
        // Commands now act on the received table; without the update above they would change the
        // replaced one.
        if (!resolveEndOfRound()) {// Check won points and end of round
            screen.notify(Messages.YOUR_TURN);
            // If the round has not ended, continue playing
            makeMove(screen.requestMoveInput(CommandType.START_TURN));
        }
    }

    public Player getPlayer() {
        return game.getPlayerByName(userId);
    }

    public Player getOpponent() {
        return game.getPlayerByName(net.obterNomeAdversario());
    }

    public Market getMarket() {
        return game.getMarket();
    }

    public Stack<GoodType> getDeck() {
        return game.getDeck();
    }

    public List<GoodType> getDiscard() {
        return game.getDiscard();
    }

    /**
     * Returns true when the round ended. It also stores roundOver and any winner on the table, so
     * the next sendMove carries them.
     */
    private boolean resolveEndOfRound() throws NaoJogandoException, NaoConectadoException {
        // Returns true if the round ended
        if (game.isEndOfRound()) {
            game.setRoundOver(true);// Round is over
            Player winner = game.resolveWinner();// Check if somebody won
            screen.renderScore();// Show scores

            // Notify round over
            this.notifyRoundOver();
            if (winner != null) {
                // The game is over
                game.setWinner(winner);
                this.notifyWinner();
            }
            else {
                screen.notify(Messages.NEW_ROUND);
            }
            return true;
        }
        else
            return false;
    }

    private void notifyWinner() throws NaoConectadoException {
        // Compares via Player.equals against this user's player.
        if (game.getWinner().equals(game.getPlayerByName(userId))) {
            screen.notify(Messages.GAME_WON);
        }
        else {
            screen.notify(Messages.GAME_OVER);
        }
    }

    private void notifyRoundOver() {
        Player user = game.getPlayerByName(userId);
        Player opponent = game.getPlayerByName(net.obterNomeAdversario());
        screen.notify(Messages.ROUND_OVER);
        screen.notify(Messages.ROUND_INFO, String.valueOf(user.getNumberOfTokens()),
            String.valueOf(user.getHerd().size()), String.valueOf(user.getRupees()),
            String.valueOf(opponent.getNumberOfTokens()), String.valueOf(opponent.getHerd().size()),
            String.valueOf(opponent.getRupees()));
    }

}
