package ch.selsatro.ui.components.units;

/**
 * Em is a relative measurement. 1em is equal to the current font size. (The
 * font size of the body element is the default browser font size, which is 16px
 * (that is 100 percent in all browsers)). 2em means 2 times the current font
 * size.
 */
public class Em extends StylesheetUnit {

	/**
	 * UnitInterpreter checks this second, after cm and before ex, anywhere in the string.
	 */
	public static final String UNIT_NAME = "em";

	public Em(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}

}
