package ch.selsatro.ui.components;

/**
 * creates a {@link Screen} at the time it is to be shown.
 */
public interface ScreenFactory {

	/**
	 * Called each time the screen is about to be shown, with the rendering parameters in force at
	 * that moment.
	 */
	Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters);
}
