/*
 * Holds the shared game supply: a batch of goods, plus one stack of value tokens for each good and
 * for each bonus tier. The constructor fills every stack. It pushes low values first, so the
 * highest token of each good sits on top and pop hands them out in falling order. Bonus stacks are
 * shuffled instead, so their order is random. The getters return the live collections, so callers
 * take tokens and change the batch directly on this object.
 */
package data;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.Stack;
import java.util.TreeMap;

import type.BonusType;
import type.GoodType;

public class Market implements Jogada {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Goods on offer. The list starts empty, and nothing in this class adds to it.
	 */
	private List<GoodType> batch;
	/**
	 * A TreeMap with an enum key orders entries by declaration order, so iteration runs from
	 * DIAMOND through CAMEL; the same holds for bonuses, HIGH to LOW.
	 */
	private SortedMap<GoodType, Stack<Token>> tokens;
	private SortedMap<BonusType, Stack<Token>> bonuses;

	public Market() {
		batch = new ArrayList<GoodType>();
		tokens = new TreeMap<GoodType, Stack<Token>>();
		bonuses = new TreeMap<BonusType, Stack<Token>>();

		batch.clear();
		tokens.clear();
		bonuses.clear();

		// Every good gets a stack, camels included. The camel stack holds a single token worth 5.
		tokens.put(GoodType.DIAMOND, setDiamond());
		tokens.put(GoodType.GOLD, setGold());
		tokens.put(GoodType.SILVER, setSilver());
		tokens.put(GoodType.CLOTH, setCloth());
		tokens.put(GoodType.SPICE, setSpice());
		tokens.put(GoodType.LEATHER, setLeather());
		tokens.put(GoodType.CAMEL, setCamel());

		bonuses.put(BonusType.BONUS_HIGH, setBonusHigh());
		bonuses.put(BonusType.BONUS_MID, setBonusMid());
		bonuses.put(BonusType.BONUS_LOW, setBonusLow());
	}

	public List<GoodType> getBatch() {
		return batch;
	}

	public Map<GoodType, Stack<Token>> getTokens() {
		return tokens;
	}

	public Map<BonusType, Stack<Token>> getBonuses() {
		return bonuses;
	}

	private Stack<Token> setDiamond() {
		Stack<Token> diamonds = new Stack<Token>();
		diamonds.push(new Token(5));
		diamonds.push(new Token(5));
		diamonds.push(new Token(5));
		// The two 7s are pushed last, so they come off first: pops give 7, 7, 5, 5, 5, which is 29
		// in total.
		diamonds.push(new Token(7));
		diamonds.push(new Token(7));
		return diamonds;
	}

	private Stack<Token> setGold() {
		Stack<Token> gold = new Stack<Token>();
		gold.push(new Token(5));
		gold.push(new Token(5));
		gold.push(new Token(5));
		// Pops give 6, 6, 5, 5, 5, which is 27 in total.
		gold.push(new Token(6));
		gold.push(new Token(6));
		return gold;
	}

	private Stack<Token> setSilver() {
		Stack<Token> silver = new Stack<Token>();
		silver.push(new Token(5));
		silver.push(new Token(5));
		silver.push(new Token(5));
		silver.push(new Token(5));
		// Silver has five equal tokens, so the pop order does not change the value: 25 in all.
		silver.push(new Token(5));
		return silver;
	}

	private Stack<Token> setCloth() {
		Stack<Token> cloth = new Stack<Token>();
		cloth.push(new Token(1));
		cloth.push(new Token(1));
		cloth.push(new Token(2));
		cloth.push(new Token(2));
		cloth.push(new Token(3));
		cloth.push(new Token(3));
		// From top to bottom the values are 5, 3, 3, 2, 2, 1, 1, summing to 17. The spice stack
		// below is built the same way.
		cloth.push(new Token(5));
		return cloth;
	}

	private Stack<Token> setSpice() {
		Stack<Token> spice = new Stack<Token>();
		spice.push(new Token(1));
		spice.push(new Token(1));
		spice.push(new Token(2));
		spice.push(new Token(2));
		spice.push(new Token(3));
		spice.push(new Token(3));
		spice.push(new Token(5));
		return spice;
	}

	private Stack<Token> setLeather() {
		Stack<Token> leather = new Stack<Token>();
		leather.push(new Token(1));
		leather.push(new Token(1));
		leather.push(new Token(1));
		leather.push(new Token(1));
		leather.push(new Token(1));
		leather.push(new Token(1));
		leather.push(new Token(2));
		leather.push(new Token(3));
		// Pops yield 4, 3, 2 and then six 1s, which is 15 in total.
		leather.push(new Token(4));
		return leather;
	}

	private Stack<Token> setCamel() {
		Stack<Token> camel = new Stack<Token>();
		camel.push(new Token(5));
		return camel;
	}

	private Stack<Token> setBonusHigh() {
		Stack<Token> bonusHigh = new Stack<Token>();
		bonusHigh.push(new Token(8));
		bonusHigh.push(new Token(8));
		bonusHigh.push(new Token(9));
		bonusHigh.push(new Token(9));
		bonusHigh.push(new Token(10));
		bonusHigh.push(new Token(10));
		// Shuffling after the pushes means pop draws a random value from 8 to 10, not the last one
		// pushed.
		Collections.shuffle(bonusHigh);
		return bonusHigh;
	}

	private Stack<Token> setBonusMid() {
		Stack<Token> bonusMid = new Stack<Token>();
		bonusMid.push(new Token(4));
		bonusMid.push(new Token(4));
		bonusMid.push(new Token(5));
		bonusMid.push(new Token(6));
		bonusMid.push(new Token(6));
		bonusMid.push(new Token(6));
		// The values 4 to 6 come out in random order.
		Collections.shuffle(bonusMid);
		return bonusMid;
	}

	private Stack<Token> setBonusLow() {
		Stack<Token> bonusLow = new Stack<Token>();
		bonusLow.push(new Token(1));
		bonusLow.push(new Token(1));
		bonusLow.push(new Token(2));
		bonusLow.push(new Token(2));
		bonusLow.push(new Token(3));
		bonusLow.push(new Token(3));
		// The values 1 to 3 come out in random order.
		Collections.shuffle(bonusLow);
		return bonusLow;
	}

}
