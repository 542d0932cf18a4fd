package ch.selsatro.ui.components.units;

/**
 * the &lt;cm> is a length unit used in Cascading Style Sheets and other W3C
 * technologies. It is defined in the W3C's technical report CSS3 Values and
 * Units. 1 cm corresponds exactly to 1/2.54 of an inch, i.e. 0.393".
 */
public class Centimeter extends StylesheetUnit {

	/**
	 * Checked first by UnitInterpreter, so any string containing "cm" becomes a Centimeter.
	 */
	public static final String UNIT_NAME = "cm";

	public Centimeter(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}
}
