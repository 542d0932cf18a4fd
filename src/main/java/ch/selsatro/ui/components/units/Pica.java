package ch.selsatro.ui.components.units;

/**
 * pc: A pica is a computer unit of length used in typography. 1 pica = 12
 * points (pt). i.e. 6pc = 1 inch (in).
 */
public class Pica extends StylesheetUnit {

	/**
	 * Tested after the percent sign and before px and pt.
	 */
	public static final String UNIT_NAME = "pc";

	public Pica(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}

}
