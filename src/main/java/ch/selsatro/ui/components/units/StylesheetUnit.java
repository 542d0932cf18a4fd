/*
 * Base for CSS-style lengths: a non-null number plus a unit name supplied by each subclass.
 * toString joins them, so 12 with "px" gives "12 px".
 */
package ch.selsatro.ui.components.units;

public abstract class StylesheetUnit {

	private final Number value;

	public StylesheetUnit(Number value) {
		super();

		if (value == null) {
			throw new IllegalArgumentException("null is not allowed!");
		}

		this.value = value;
	}

	public final Number getValue() {
		return value;
	}

	public abstract String unitAsString();

	@Override
	public final String toString() {
		return toString(true);
	}

	/**
	 * Passing false drops the space, giving "12px".
	 */
	public final String toString(boolean spaceSeparated) {
		StringBuilder b = new StringBuilder();
		b.append(this.getValue().toString());
		b.append(spaceSeparated ? " " : "");
		b.append(this.unitAsString());
		return b.toString();
	}
}
