package ch.selsatro.ui.components;

/**
 * the root element of what a window shows; its description is the window's title.
 */
public class Screen extends ChildedGuiElement<Object> {

	/**
	 * The description passed here becomes the window's title.
	 */
	public Screen(String description, ChildedGuiElement<Object> parent) {
		super(description, parent);
	}
}
