package ch.selsatro.ui.components.units;

/**
 * "ex" is a relative measurement used in Css.<br/>
 * 1ex is defined as the x-height of the current font (usually, the height of
 * the letter x or height of the lower case letters).
 */
public class Ex extends StylesheetUnit {

	/**
	 * UnitInterpreter tests this only after the cm and em names failed.
	 */
	public static final String UNIT_NAME = "ex";

	public Ex(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}

}
