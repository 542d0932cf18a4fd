package ch.selsatro.ui.components.units;

/**
 * Specially created for screens, pixels (px) are relative to the viewing
 * device. For low-dpi devices, 1px is one device pixel (dot) of the display.
 */
public class Pixel extends StylesheetUnit {

	/**
	 * Example: "12px" parses to Integer 12, and "1.5px" to Float 1.5.
	 */
	public static final String UNIT_NAME = "px";

	public Pixel(Number value) {
		super(value);
	}

	@Override
	public String unitAsString() {
		return UNIT_NAME;
	}

}
