// Stand-in for the multiplayer game server, written for this project from the client's callers.
// Start it once; every player's Proxy connects to it on Proxy.PORTA.
package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the connected players and their matches, and relays moves between the players of a match.
 */
public class Servidor {

    private final List<Cliente> conectados = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        Servidor servidor = new Servidor();
        try (ServerSocket escuta = new ServerSocket(Proxy.PORTA)) {
            System.out.println("Server stand-in listening on port " + Proxy.PORTA);
            while (true) {
                Socket socket = escuta.accept();
                new Thread(() -> servidor.atende(socket)).start();
            }
        }
    }

    private void atende(Socket socket) {
        Cliente cliente = new Cliente();
        try (socket) {
            cliente.out = new ObjectOutputStream(socket.getOutputStream());
            cliente.out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            while (true) {
                trata(cliente, (Object[]) in.readObject());
            }
        }
        catch (IOException | ClassNotFoundException e) {
            sai(cliente);
        }
    }

    private synchronized void trata(Cliente cliente, Object[] mensagem) {
        switch ((String) mensagem[0]) {
            case "CONECTAR":
                cliente.nome = (String) mensagem[1];
                for (Cliente outro : conectados) {
                    outro.envia("MENSAGEM", cliente.nome + " joined the server.");
                }
                conectados.add(cliente);
                break;
            case "INICIAR":
                int jogadores = (Integer) mensagem[1];
                if (conectados.size() < jogadores) {
                    cliente.envia("NAO_INICIADA", "Not enough players connected.");
                    break;
                }
                List<Cliente> partida = new ArrayList<>();
                partida.add(cliente);
                for (Cliente outro : conectados) {
                    if (outro != cliente && partida.size() < jogadores) {
                        partida.add(outro);
                    }
                }
                inicia(partida);
                break;
            case "REINICIAR":
                inicia(cliente.partida);
                break;
            case "JOGADA":
                for (Cliente outro : cliente.partida) {
                    if (outro != cliente) {
                        outro.envia("JOGADA", mensagem[1]);
                    }
                }
                break;
        }
    }

    /**
     * The requester gets position 1 and the others 2..n, each with the names of the others.
     */
    private void inicia(List<Cliente> partida) {
        for (int i = 0; i < partida.size(); i++) {
            Cliente cliente = partida.get(i);
            List<String> adversarios = new ArrayList<>();
            for (Cliente outro : partida) {
                if (outro != cliente) {
                    adversarios.add(outro.nome);
                }
            }
            cliente.partida = partida;
            cliente.envia("INICIAR", i + 1, adversarios);
        }
    }

    private synchronized void sai(Cliente cliente) {
        conectados.remove(cliente);
        for (Cliente outro : cliente.partida) {
            if (outro != cliente) {
                outro.partida = List.of();
                outro.envia("FIM", cliente.nome + " left the game.");
            }
        }
    }

    private static class Cliente {

        String nome;
        ObjectOutputStream out;
        List<Cliente> partida = List.of();

        synchronized void envia(Object... mensagem) {
            try {
                out.writeObject(mensagem);
                out.reset();
                out.flush();
            }
            catch (IOException e) {
                // a dropped player is removed by its own thread
            }
        }

    }

}
