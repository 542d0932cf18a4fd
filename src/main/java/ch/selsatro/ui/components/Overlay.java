package ch.selsatro.ui.components;

/**
 * what happens with content larger than its element (CSS overflow).
 */
public enum Overlay {
	/**
	 * Constant names must stay the upper-case CSS keywords, because overflow values are read with
	 * valueOf after upper-casing.
	 */
	VISIBLE, SCROLL, AUTO, HIDDEN
}
