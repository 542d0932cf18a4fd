package ch.selsatro.ui.components;

/**
 * a menu entry; selecting it shows the screen of its screen factory, if it has one. Its children are sub entries.
 */
public class Menu extends ChildedGuiElement<Object> {

	private final ScreenFactory screenAtClick;

	/**
	 * screenAtClick may be null for an entry that only groups sub entries and shows no screen of
	 * its own.
	 */
	public Menu(String description, ScreenFactory screenAtClick, ChildedGuiElement<Object> parent) {
		super(description, parent);
		this.screenAtClick = screenAtClick;
	}

	public final ScreenFactory getScreenAtClick() {
		return screenAtClick;
	}
}
