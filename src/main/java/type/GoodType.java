/*
 * Lists the card goods with their display names. It offers lookup by name and a fixed subset of
 * valuable goods.
 */
package type;

import java.util.Arrays;
import java.util.List;

public enum GoodType {
	
	DIAMOND("Diamond"),
	GOLD("Gold"),
	SILVER("Silver"),
	CLOTH("Cloth"),
	SPICE("Spice"),
	LEATHER("Leather"),
	CAMEL("Camel");
	
	private String description;
	
    GoodType(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * A case-sensitive linear scan over all constants. It returns null when no description
	 * matches, for example for "diamond".
	 */
	public static GoodType getTypeByDescription(String description) {
		for (GoodType type : GoodType.values()) {
			if (type.description.equals(description)) {
				return type;
			}
		}
		return null;
	}
	
	/**
	 * Arrays.asList gives a fixed-size list, so add or remove on it throws
	 * UnsupportedOperationException.
	 */
	public static List<GoodType> getValuableTypes() {
		return Arrays.asList(DIAMOND, GOLD, SILVER);
	}
	
}
