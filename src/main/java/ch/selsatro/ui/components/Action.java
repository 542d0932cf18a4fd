package ch.selsatro.ui.components;

/**
 * what a submit button does before the next screen is shown; throws {@link ActionExecutionException} when it fails.
 */
public interface Action {

	/**
	 * Runtime exceptions thrown here make SubmitButtonAction show the button's error screen again.
	 */
	void execute(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters);
}
