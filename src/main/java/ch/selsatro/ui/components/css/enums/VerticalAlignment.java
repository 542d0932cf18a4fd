/*
 * Vertical alignment choices; Stylesheet starts with BOTTOM, the first constant here.
 */
package ch.selsatro.ui.components.css.enums;

public enum VerticalAlignment {
	BOTTOM, CENTER, TOP, INHERIT
}
