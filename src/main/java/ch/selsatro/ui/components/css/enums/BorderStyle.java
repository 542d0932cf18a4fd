/*
 * Border line styles, matching the CSS border-style keywords from NONE to OUTSET.
 */
package ch.selsatro.ui.components.css.enums;

public enum BorderStyle {
	NONE, HIDDEN, DOTTED, DASHED, SOLID, DOUBLE, GROOVE, RIDGE, INSET, OUTSET
}
