// Stand-in for the multiplayer client library, written for this project from its callers.
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * What every object sent as a move implements; the whole object travels serialized.
 */
public interface Jogada extends Serializable {

}
