/*
 * Implemented by anything that can hand out its Stylesheet through one getter.
 */
package ch.selsatro.ui.components.css;

public interface StylesheetContainer {

	Stylesheet getStylesheet();
}
