/*
 * Renders a Text element as a JLabel that shows the element's input value after resource bundle
 * lookup, coloured with the stylesheet's text colour.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextRenderer implements SwingRenderer<Text> {

	private static final Logger LOGGER = LoggerFactory.getLogger(TextRenderer.class);

	@Override
	public JLabel render(final Text text, final SwingRenderingParameters renderingParameters) {
		LOGGER.trace("rendering GuiElement of type " + Text.class.getCanonicalName());

		// ----------------------------------------------------------------------
		// handling the value of text elements.
		// ----------------------------------------------------------------------
		final String textualValue = ResourceBundleValueManager.manageResourceBundleValue(text.getInputValue(), renderingParameters.getResourceBundle());
		final JLabel jLabel = new JLabel(textualValue);
		// The foreground is set here because StylesheetRenderingHelper sets only the background
		// colour.
		jLabel.setForeground(text.getStylesheet().getTextColor());
		return jLabel;
	}
}
