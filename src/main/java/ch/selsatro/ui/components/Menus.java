package ch.selsatro.ui.components;

/**
 * the menu bar: its children are the top {@link Menu}s.
 */
public class Menus extends ChildedGuiElement<Object> {

	public Menus(String description) {
		// The menu bar is always a root: it is built with a null parent.
		super(description, null);
	}
}
