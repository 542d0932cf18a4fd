/*
 * Text decoration lines matching CSS keywords; Stylesheet starts out with NONE.
 */
package ch.selsatro.ui.components.css.enums;

public enum TextDecoration {
	NONE, UNDERLINE, OVERLINE, LINE_THROUGH, INHERIT
}
