package ch.selsatro.ui.action;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.components.button.SubmitButton;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a click on a submit button: executes the button's action, if any, and shows the screen of its "success" screen
 * factory; if either fails (an illegal input, a failed action), the button's screen for the error case is shown again,
 * with the error texts of the user data bean, or else the message of the failure's root cause.
 */
public class SubmitButtonAction extends GenericAction {

	/**
	 * Key of the screen factory that is shown after the action succeeds.
	 */
	public static final String SUCCESS = "success";

	private static final Logger LOGGER = LoggerFactory.getLogger(SubmitButtonAction.class);

	private final SubmitButton button;

	public SubmitButtonAction(SubmitButton button, UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		super(renderingParameters);
		this.button = button;
	}

	@Override
	public Screen getScreenToRender() {
		try {
			if (button.getActionAtClick() != null) {
				button.getActionAtClick().execute(getRenderingParameters());
			}
			ScreenFactory screenFactory = button.getScreenFactoryForAction(SUCCESS);
			// Without a success factory the error-case screen is shown even when the action
			// succeeded.
			return (screenFactory != null ? screenFactory : button.getScreenToRerenderInErrorCase())
					.createScreen(getRenderingParameters());
		} catch (RuntimeException | AssertionError e) {
			// Only runtime exceptions and assertion errors end up here; other errors propagate to
			// the caller.
			LOGGER.warn("action of button {} failed: {}", button.getDescription(), e.toString());
			Collection<String> errorTexts = getRenderingParameters().getUserDataBean().getErrorTexts();
			// Texts set by the action, such as validation messages, win; the root cause's message,
			// or its toString when it has none, is added only if there are none.
			if (errorTexts.isEmpty()) {
				Throwable cause = e;
				while (cause.getCause() != null) {
					cause = cause.getCause();
				}
				// The error texts must be a modifiable collection, since the message is added to
				// it directly.
				errorTexts.add(cause.getMessage() != null ? cause.getMessage() : cause.toString());
			}
			return button.getScreenToRerenderInErrorCase().createScreen(getRenderingParameters());
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + button.getDescription() + "]";
	}
}
