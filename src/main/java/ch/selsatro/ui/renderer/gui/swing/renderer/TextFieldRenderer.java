/*
 * Renders a TextField as a JTextField prefilled with its initial value. It records the pair in the
 * rendering cache of input elements, keyed by the TextField, so the Swing field can be found again
 * to update its value.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextFieldRenderer extends CachedGuiElementSwingRenderer {

	private static final Logger LOGGER = LoggerFactory.getLogger(TextFieldRenderer.class);

	@Override
	protected JComponent renderUncached(final GuiElement<?> guiElement, final SwingRenderingParameters renderingParameters) {
		// The generic hook casts to TextField and calls the typed overload, so any other element
		// type fails with a ClassCastException.
		return renderUncached((TextField<?>) guiElement, renderingParameters);
	}

	protected JTextField renderUncached(final TextField<?> textField, final SwingRenderingParameters renderingParameters) {
		LOGGER.trace("rendering GuiElement of type " + TextField.class.getCanonicalName());
		final JTextField renderingResult = new JTextField(textField.getInitialValue());
		// cache text field for later updates of the value
		renderingParameters.getRenderingCacheOfInputElements().put(textField, renderingResult);
		return renderingResult;
	}

}
