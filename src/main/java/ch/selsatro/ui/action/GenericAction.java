package ch.selsatro.ui.action;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

/**
 * what happens when the user clicks: it gives the screen to show next, which the Swing and JavaFX listeners render.
 */
public abstract class GenericAction {

	/**
	 * Every screen built by this action receives these same rendering parameters.
	 */
	private final UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters;

	protected GenericAction(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		this.renderingParameters = renderingParameters;
	}

	public final UiComponentRenderingParameters<GuiElement<?>, ?> getRenderingParameters() {
		return renderingParameters;
	}

	/**
	 * Called when the action fires; returns the screen to show next, built with this action's
	 * rendering parameters.
	 */
	public abstract Screen getScreenToRender();
}
