package ch.selsatro.ui.components;

/**
 * a region holding other elements; its stylesheet's overflow says whether it scrolls.
 */
public class Span extends ChildedGuiElement<Object> {

	/**
	 * Scrolling comes from the stylesheet's overflow value, not from this class.
	 */
	public Span(String description, ChildedGuiElement<Object> parent) {
		super(description, parent);
	}
}
