// Stand-in for the multiplayer client library, written for this project from its callers.
package br.ufsc.inf.leobr.cliente;

/**
 * Receives what the server sends; Proxy calls it on its reader thread, in the order received.
 */
public interface OuvidorProxy {

    void iniciarNovaPartida(Integer posicao);

    void finalizarPartidaComErro(String message);

    void receberMensagem(String msg);

    void receberJogada(Jogada jogada);

    void tratarConexaoPerdida();

    void tratarPartidaNaoIniciada(String message);

}
