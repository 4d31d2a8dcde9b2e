/*
 * Keeps one participant's state: a name, the cards in hand, a separate herd list, earned tokens
 * and a score. getRupees sums the token values. getNumberOfCards counts matching cards in the hand
 * only, never the herd.
 */
package data;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;
import java.util.List;

import type.GoodType;

public class Player implements Jogada {

	private static final long serialVersionUID = 1L;
	private String name;
	private List<GoodType> hand = new ArrayList<GoodType>();
	private List<GoodType> herd = new ArrayList<GoodType>();
	private List<Token> tokens = new ArrayList<Token>();
	private int score;

	public Player(String name) {
		this.name = name;
	}

	/**
	 * Clears cards and tokens but keeps the name and score, so the score carries over past a
	 * reset.
	 */
	public void reset() {
		hand.clear();
		herd.clear();
		tokens.clear();
	}

	public String getName() {
		return name;
	}

	/**
	 * The score only goes up, one per call.
	 */
	public void addScore() {
		this.score++;
	}

	public int getScore() {
		return score;
	}

	public List<GoodType> getHand() {
		return hand;
	}

	public List<GoodType> getHerd() {
		return herd;
	}

	public int getNumberOfTokens() {
		return tokens.size();
	}

	public void addToken(Token token) {
		tokens.add(token);
	}

	/**
	 * For tokens worth 7, 5 and 2 this returns 14. With no tokens it returns 0.
	 */
	public int getRupees() {
		int rupees = 0;
		for (Token token : tokens) {
			rupees += token.getValue();
		}
		return rupees;
	}

	public int getNumberOfCards(GoodType type) {
		int quantity = 0;
		for (GoodType card : hand) {
			if (card.equals(type)) {
				quantity++;
			}
		}
		return quantity;
	}

}
