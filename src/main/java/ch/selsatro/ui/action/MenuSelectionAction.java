/*
 * Reacts to a menu selection by asking the menu's screen factory for a new screen with this
 * action's rendering parameters; the menu is fixed at construction and also names the action in
 * its string form.
 */
package ch.selsatro.ui.action;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Menu;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

/**
 * the selection of a menu entry: shows the screen of the menu's screen factory.
 */
public class MenuSelectionAction extends GenericAction {

	private final Menu menu;

	public MenuSelectionAction(Menu menu, UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		super(renderingParameters);
		this.menu = menu;
	}

	@Override
	public Screen getScreenToRender() {
		return menu.getScreenAtClick().createScreen(getRenderingParameters());
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + menu.getDescription() + "]";
	}
}
