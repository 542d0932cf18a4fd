/*
 * Renders a submit button as a JButton labelled with the button description after resource bundle
 * lookup. Its click runs a SubmitButtonAction built from the button and the rendering parameters,
 * adapted to Swing by SmoodToSwingActionWrapper.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.action.SubmitButtonAction;
import ch.selsatro.ui.components.button.SubmitButton;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.swing.SmoodToSwingActionWrapper;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubmitButtonRenderer implements SwingRenderer<SubmitButton> {

	private static final Logger LOGGER = LoggerFactory.getLogger(SubmitButtonRenderer.class);

	@Override
	public JButton render(final SubmitButton button, final SwingRenderingParameters renderingParameters) {
		LOGGER.trace("rendering GuiElement of type " + SubmitButton.class.getCanonicalName());
		// A fresh action for each rendering, bound to this button and these parameters.
		final SubmitButtonAction action = new SubmitButtonAction(button, renderingParameters);
		LOGGER.debug("setting action {}", action);
		final String buttonName = ResourceBundleValueManager.manageResourceBundleValue(button.getDescription(), renderingParameters.getResourceBundle());
		final JButton jbutton = new JButton(new SmoodToSwingActionWrapper(buttonName, action));

		return jbutton;
	}

}
