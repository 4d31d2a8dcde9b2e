/*
 * Launch only constructs one ActorPlayer and keeps no reference to it.
 */
import actors.ActorPlayer;

/**
 * Starts the program: the player actor opens the window and registers with the network proxy.
 */
public class Main {

    public static void main(String[] args) {
        new ActorPlayer();
    }

}
