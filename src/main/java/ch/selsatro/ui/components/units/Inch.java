package ch.selsatro.ui.components.units;

/**
 * in: the width of 1in is approximately equal to 2.54cm.
 */
public class Inch extends StylesheetUnit {

	/**
	 * Matched anywhere in the input, only after cm, em and ex.
	 */
	public static final String UNIT_NAME = "in";

	public Inch(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}

}
