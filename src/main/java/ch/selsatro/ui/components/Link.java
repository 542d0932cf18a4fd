package ch.selsatro.ui.components;

/**
 * a link showing its children (typically one {@link Text}); clicking it shows the screen of its screen factory.
 */
public class Link extends ChildedGuiElement<Object> {

	private final ScreenFactory screenAtClick;

	/**
	 * The factory is only stored here; no screen is created until the link is clicked and the
	 * factory is asked for one.
	 */
	public Link(String description, ScreenFactory screenAtClick, ChildedGuiElement<Object> parent) {
		super(description, parent);
		this.screenAtClick = screenAtClick;
	}

	public final ScreenFactory getScreenAtClick() {
		return screenAtClick;
	}
}
