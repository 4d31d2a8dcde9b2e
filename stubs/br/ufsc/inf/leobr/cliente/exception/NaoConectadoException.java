// Stand-in for the multiplayer client library, written for this project from its callers.
package br.ufsc.inf.leobr.cliente.exception;

public class NaoConectadoException extends Exception {

    private static final long serialVersionUID = 1L;

    public NaoConectadoException() {
        super("You are not connected to the server.");
    }

}
