/*
 * Immutable carrier of one integer value, set once in the constructor.
 */
package data;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Token implements Jogada {

	private static final long serialVersionUID = 1L;
	private int value;
	
	public Token(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
}
