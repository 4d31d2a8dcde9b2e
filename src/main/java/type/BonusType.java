/*
 * Three bonus token tiers. Their declaration order sets the iteration order of Market's bonus map.
 */
package type;

public enum BonusType {

	BONUS_HIGH,
	BONUS_MID,
	BONUS_LOW;
	
}
