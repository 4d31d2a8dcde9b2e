// Stand-in for the multiplayer client library, written for this project from its callers.
// It talks to the server stand-in br.ufsc.inf.leobr.servidor.Servidor over TCP.
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One per program. Messages are Object arrays whose first entry names them; a move travels as the
 * bytes of its serialized object, so the server needs none of the game's classes.
 */
public class Proxy {

    public static final int PORTA = 7700;

    private static Proxy instance;

    private final List<OuvidorProxy> ouvintes = new ArrayList<>();
    private volatile Socket socket;
    private ObjectOutputStream out;
    private volatile List<String> adversarios = new ArrayList<>();
    private volatile boolean jogando;

    public static synchronized Proxy getInstance() {
        if (instance == null) {
            instance = new Proxy();
        }
        return instance;
    }

    public void addOuvinte(OuvidorProxy ouvinte) {
        ouvintes.add(ouvinte);
    }

    public synchronized void conectar(String servidor, String nome) throws IOException, NaoConectadoException {
        Socket novo = new Socket(servidor, PORTA);
        out = new ObjectOutputStream(novo.getOutputStream());
        out.flush();
        ObjectInputStream in = new ObjectInputStream(novo.getInputStream());
        socket = novo;
        envia("CONECTAR", nome);
        Thread leitor = new Thread(() -> escuta(novo, in));
        leitor.setDaemon(true);
        leitor.start();
    }

    public void desconectar() throws NaoConectadoException {
        Socket atual = exigeConexao();
        // The server takes the closed socket as leaving; the reader sees socket changed and stays
        // silent.
        socket = null;
        jogando = false;
        try {
            atual.close();
        }
        catch (IOException e) {
            // already closed
        }
    }

    public void iniciarPartida(Integer jogadores) throws NaoConectadoException {
        envia("INICIAR", jogadores);
    }

    public void reiniciarPartida() throws NaoConectadoException, NaoJogandoException {
        exigePartida();
        envia("REINICIAR");
    }

    public void enviaJogada(Jogada jogada) throws NaoConectadoException, NaoJogandoException {
        exigePartida();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream copia = new ObjectOutputStream(bytes)) {
            copia.writeObject(jogada);
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        envia("JOGADA", bytes.toByteArray());
    }

    public List<String> obterNomeAdversarios() {
        return adversarios;
    }

    private Socket exigeConexao() throws NaoConectadoException {
        Socket atual = socket;
        if (atual == null) {
            throw new NaoConectadoException();
        }
        return atual;
    }

    private void exigePartida() throws NaoConectadoException, NaoJogandoException {
        exigeConexao();
        if (!jogando) {
            throw new NaoJogandoException();
        }
    }

    private synchronized void envia(Object... mensagem) throws NaoConectadoException {
        exigeConexao();
        try {
            out.writeObject(mensagem);
            out.reset();
            out.flush();
        }
        catch (IOException e) {
            throw new NaoConectadoException();
        }
    }

    @SuppressWarnings("unchecked")
    private void escuta(Socket origem, ObjectInputStream in) {
        try {
            while (true) {
                Object[] mensagem = (Object[]) in.readObject();
                if ("INICIAR".equals(mensagem[0])) {
                    adversarios = (List<String>) mensagem[2];
                    jogando = true;
                }
                else if ("FIM".equals(mensagem[0])) {
                    jogando = false;
                }
                for (OuvidorProxy ouvinte : ouvintes) {
                    switch ((String) mensagem[0]) {
                        case "MENSAGEM":
                            ouvinte.receberMensagem((String) mensagem[1]);
                            break;
                        case "INICIAR":
                            ouvinte.iniciarNovaPartida((Integer) mensagem[1]);
                            break;
                        case "NAO_INICIADA":
                            ouvinte.tratarPartidaNaoIniciada((String) mensagem[1]);
                            break;
                        case "JOGADA":
                            ouvinte.receberJogada((Jogada) new ObjectInputStream(
                                new ByteArrayInputStream((byte[]) mensagem[1])).readObject());
                            break;
                        case "FIM":
                            ouvinte.finalizarPartidaComErro((String) mensagem[1]);
                            break;
                    }
                }
            }
        }
        catch (IOException | ClassNotFoundException e) {
            if (socket == origem) {
                socket = null;
                jogando = false;
                for (OuvidorProxy ouvinte : ouvintes) {
                    ouvinte.tratarConexaoPerdida();
                }
            }
        }
    }

}
