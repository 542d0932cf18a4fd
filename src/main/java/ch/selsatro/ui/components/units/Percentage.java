/*
 * Percentage length whose unit name is "%"; a value of 50 prints as "50 %".
 */
package ch.selsatro.ui.components.units;

public class Percentage extends StylesheetUnit {

	public static final String UNIT_NAME = "%";

	public Percentage(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}

}
