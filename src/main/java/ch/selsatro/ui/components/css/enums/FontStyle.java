/*
 * Font slant choices; Stylesheet leaves its fontStyle null until one is set.
 */
package ch.selsatro.ui.components.css.enums;

public enum FontStyle {
	NORMAL, ITALIC, OBLIQUE
}
