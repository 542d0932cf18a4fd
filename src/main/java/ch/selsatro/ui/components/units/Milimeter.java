package ch.selsatro.ui.components.units;

/**
 * mm works like units in W3C technical specifications. 10mm = 1cm.
 */
public class Milimeter extends StylesheetUnit {

	/**
	 * Tested after "in", so input containing both parses as Inch.
	 */
	public static final String UNIT_NAME = "mm";

	public Milimeter(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}

}
