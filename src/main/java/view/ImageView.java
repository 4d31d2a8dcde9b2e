/*
 * Maps game types to image resource names and turns a name into a positioned JLabel. The
 * getImageBy methods pick a file-name constant for a card, for a good's token or for a bonus tier.
 * newImage then loads that file from the classpath and sizes the label to it.
 */
package view;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import type.BonusType;
import type.GoodType;

public class ImageView {

	public static final String BACKGROUND = "bg.png";
	public static final String BONUS_HIGH = "bonus_high.png";
	public static final String BONUS_MID = "bonus_mid.png";
	public static final String BONUS_LOW = "bonus_low.png";
	public static final String CAMEL_TOKEN = "camel_token.png";
	public static final String CAMEL = "camel.png";
	public static final String CLOTH_TOKEN = "cloth_token.png";
	public static final String CLOTH = "cloth.png";
	public static final String DIAMOND_TOKEN = "diamond_token.png";
	public static final String DIAMOND = "diamond.png";
	public static final String GOLD_TOKEN = "gold_token.png";
	public static final String GOLD = "gold.png";
	public static final String JAIPUR = "jaipur.png";
	public static final String LEATHER_TOKEN = "leather_token.png";
	public static final String LEATHER = "leather.png";
	public static final String SEAL = "seal.png";
	public static final String SILVER_TOKEN = "silver_token.png";
	public static final String SILVER = "silver.png";
	public static final String SPICE_TOKEN = "spice_token.png";
	public static final String SPICE = "spice.png";
	
	/**
	 * The bounds use the icon's own width and height, so the label fits the image exactly at (x,
	 * y). This placement only holds in a container without a layout manager, since a layout
	 * manager resets bounds.
	 */
	public static JLabel newImage(String path, int x, int y) {
		// The class loader resolves the name from the classpath root, with no leading slash.
		// getResource returns null when no such file exists, so the name must match a packaged
		// resource.
		JLabel image = new JLabel(new ImageIcon(ImageView.class.getClassLoader().getResource(path)));
		image.setBounds(x, y, image.getIcon().getIconWidth(), image.getIcon().getIconHeight());
		return image;
	}
	
	/**
	 * Switching on a null card throws NullPointerException. Every current constant has a case, so
	 * the null default is reached only by a constant that has none.
	 */
	public static String getImageByCardType(GoodType card) {
		switch (card) {
		case DIAMOND:
			return DIAMOND;
		case GOLD:
			return GOLD;
		case SILVER:
			return SILVER;
		case CLOTH:
			return CLOTH;
		case SPICE:
			return SPICE;
		case LEATHER:
			return LEATHER;
		case CAMEL:
			return CAMEL;
		default:
			return null;
		}
	}
	
	/**
	 * Same mapping as getImageByCardType, but to each good's token image, CAMEL included.
	 */
	public static String getImageByTokenType(GoodType token) {
		switch (token) {
		case DIAMOND:
			return DIAMOND_TOKEN;
		case GOLD:
			return GOLD_TOKEN;
		case SILVER:
			return SILVER_TOKEN;
		case CLOTH:
			return CLOTH_TOKEN;
		case SPICE:
			return SPICE_TOKEN;
		case LEATHER:
			return LEATHER_TOKEN;
		case CAMEL:
			return CAMEL_TOKEN;
		default:
			return null;
		}
	}
	
	/**
	 * Maps each tier to its bonus image, with the same null default as above.
	 */
	public static String getImageByBonusType(BonusType bonus) {
		switch (bonus) {
		case BONUS_HIGH:
			return BONUS_HIGH;
		case BONUS_MID:
			return BONUS_MID;
		case BONUS_LOW:
			return BONUS_LOW;
		default:
			return null;
		}
	}

}
