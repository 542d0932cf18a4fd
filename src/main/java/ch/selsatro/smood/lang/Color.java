package ch.selsatro.smood.lang;

import ch.selsatro.commons.error.ExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Color implements Comparable<Color> {

	private static final Logger LOGGER = LoggerFactory.getLogger(Color.class);

	private final Integer color;

	/**
	 * creates a color with the given number code.
	 *
	 *
	 * @param number
	 *            the non-negative number code of this color
	 */
	public Color(final int number) {
		// The check follows the assignment, but a negative number still throws, so no Color is
		// returned.
		this.color = number;
		if (number < 0) {
			throw ExceptionFactory.throwIllegalArgumentException("negative colors are not allowed!", LOGGER);
		}
	}

	/**
	 * Codes run from 0 to numberOfColors - 1; zero gives an empty array and a negative count
	 * throws.
	 */
	public static Color[] createColors(final int numberOfColors) {
		final Color[] colors = new Color[numberOfColors];
		for (int i = 0; i < numberOfColors; i++) {
			colors[i] = new Color(i);
		}
		return colors;
	}

	/**
	 * gets a number as coding of this color. This number may be interpreted somehow.
	 *
	 * @return A number that codes this color.
	 */
	public int getNumberCode() {
		return color;
	}

	/**
	 * easy method for finding the color.
	 *
	 * @return The color definitely as a number.
	 */
	public int intValue() {
		return color;
	}

	/**
	 * decides wether the given Object is equal to this Object. If the Object is not a Color it is not equal!
	 *
	 * @param object
	 *            The Object to be compared with.
	 * @return If the given Object is equal to this.
	 */
	@Override
	public boolean equals(final Object object) {
		// Only the number code decides equality; null and non-Color objects give false.
		if ((object instanceof Color) && equals((Color) object)) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the code of this Object. The colors with the same number code have the same hash code.
	 *
	 * @return The hash code of this color.
	 */
	@Override
	public int hashCode() {
		// Matches equals: equal number codes give equal hashes.
		return color.hashCode();
	}

	/**
	 * decides wether the argument (a Color) is the same as this Color.
	 *
	 * @param object
	 *            The other Color to be compared with.
	 * @return If the given color is equal to this.
	 */
	public boolean equals(final Color object) {
		// A null argument throws here, since its code is read.
		if (getNumberCode() == object.getNumberCode()) {
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(final Color c) {
		// Orders by number code, consistent with equals; a null argument throws.
		if (equals(c)) {
			return 0;
		}
		if (intValue() > c.intValue()) {
			return 1;
		}
		return -1;
	}

	/**
	 * gets the representation of this Object as a String.
	 *
	 * @return The representation of this Object as a String.
	 */
	@Override
	public String toString() {
		return String.valueOf(color);
	}

}
