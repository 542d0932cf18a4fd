/*
 * Renders a Text component as a JavaFX Text node. The component's input value and the resource
 * bundle from the rendering parameters go through ResourceBundleValueManager, and the string it
 * returns becomes the node's content.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextRenderer implements JavaFxRenderer<Text> {
	private static final Logger LOGGER = LoggerFactory.getLogger(TextRenderer.class);

	@Override
	public Node render(final Text text, final JavaFxRenderingParameters renderingParameters) {
		String textualValue = ResourceBundleValueManager.manageResourceBundleValue(text.getInputValue(), renderingParameters.getResourceBundle());
		
		return new javafx.scene.text.Text(textualValue);
	}
}
