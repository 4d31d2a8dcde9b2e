// Stand-in for the multiplayer client library, written for this project from its callers.
package br.ufsc.inf.leobr.cliente.exception;

public class NaoJogandoException extends Exception {

    private static final long serialVersionUID = 1L;

    public NaoJogandoException() {
        super("No game is under way.");
    }

}
