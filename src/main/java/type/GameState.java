/*
 * The two states a game can be in: waiting or running.
 */
package type;

public enum GameState {

	WAITING,
	RUNNING;
	
}
