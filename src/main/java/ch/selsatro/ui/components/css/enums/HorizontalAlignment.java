/*
 * Horizontal alignment choices; Stylesheet starts with LEFT, and INHERIT is also offered.
 */
package ch.selsatro.ui.components.css.enums;

public enum HorizontalAlignment {
	LEFT, CENTER, RIGHT, JUSTIFY, INHERIT
}
