/*
 * Turns a CSS-like length string into the matching StylesheetUnit subclass. interpreteString tests
 * for each unit name in a fixed order, and the first one found decides the type. The text before
 * that unit name is then parsed as a Float if it holds a decimal point, otherwise as an Integer.
 */
package ch.selsatro.ui.components.units;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnitInterpreter {

	private static final Logger LOGGER = LoggerFactory.getLogger(UnitInterpreter.class);

	public static StylesheetUnit interpreteString(String string) {
		LOGGER.debug("string to interprete: {}", string);

		// The first unit name contained anywhere in the string wins, and only text before its
		// first occurrence is parsed: "10px solid" becomes "10" and then Pixel 10.
		if (string.contains(Centimeter.UNIT_NAME)) {
			return new Centimeter(removeUnitAndInterpreteAsFloat(string, Centimeter.UNIT_NAME));
		} else if (string.contains(Em.UNIT_NAME)) {
			return new Em(removeUnitAndInterpreteAsFloat(string, Em.UNIT_NAME));
		} else if (string.contains(Ex.UNIT_NAME)) {
			return new Ex(removeUnitAndInterpreteAsFloat(string, Ex.UNIT_NAME));
		} else if (string.contains(Inch.UNIT_NAME)) {
			return new Inch(removeUnitAndInterpreteAsFloat(string, Inch.UNIT_NAME));
		} else if (string.contains(Milimeter.UNIT_NAME)) {
			return new Milimeter(removeUnitAndInterpreteAsFloat(string, Milimeter.UNIT_NAME));
		} else if (string.contains(Percentage.UNIT_NAME)) {
			return new Percentage(removeUnitAndInterpreteAsFloat(string, Percentage.UNIT_NAME));
		} else if (string.contains(Pica.UNIT_NAME)) {
			return new Pica(removeUnitAndInterpreteAsFloat(string, Pica.UNIT_NAME));
		} else if (string.contains(Pixel.UNIT_NAME)) {
			return new Pixel(removeUnitAndInterpreteAsFloat(string, Pixel.UNIT_NAME));
		} else if (string.contains(Point.UNIT_NAME)) {
			return new Point(removeUnitAndInterpreteAsFloat(string, Point.UNIT_NAME));
		}

		// Reached when no unit name is contained; a null argument instead throws at the first
		// contains call.
		return null;

	}

	private static String removeUnitName(String string, String unitName) {
		int indexOf = string.indexOf(unitName);
		if (indexOf < 0) {
			throw new IllegalStateException("unit name " + unitName + " was not found in string " + string + " !");
		}
		return string.substring(0, indexOf);
	}

	private static Number removeUnitAndInterpreteAsInteger(String string, String unitName) {
		String unitValue = removeUnitName(string, unitName).trim();

		return new Integer(unitValue);
	}

	private static Number removeUnitAndInterpreteAsFloat(String string, String unitName) {
		if (string.startsWith("-webkit")) {
			// vendor-prefixed values are rejected
			throw new IllegalArgumentException(string);
		}

		String unitValue = removeUnitName(string, unitName).trim();

		try {

			// "2.5em" gives "2.5", which holds a dot and becomes Float 2.5; "12px" gives Integer
			// 12.
			if (unitValue.contains(".")) {
				return new Float(unitValue);
			}

			return new Integer(unitValue);

		} catch (NumberFormatException e) {
			LOGGER.warn("can't interprete value {} !", unitValue);
			// Unparsable text, such as the empty prefix of a bare "em", is logged and becomes
			// Integer 0 instead of failing.
			return 0;
		}

	}

}
