package ch.selsatro.ui.components.units;

/**
 * pt: A point is a printers unit of measure used by typographers, graphic
 * artists, desktop publishers etc. It is equal to 1/72 of an inch and it's used
 * mainly to specify font sizes. Other point systems include Didot and STScI.
 */
public class Point extends StylesheetUnit {

	/**
	 * Checked last; only input matching no earlier unit name becomes a Point.
	 */
	public static final String UNIT_NAME = "pt";

	public Point(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}

}
