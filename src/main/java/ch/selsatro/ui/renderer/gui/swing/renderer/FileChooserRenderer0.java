/*
 * Renders a file-chooser element as an embedded JFileChooser instead of a button, titled with the
 * translated description. A FileSelectedAction listener reports the chosen file back to the
 * element, and the Swing chooser is stored in the rendering parameters' input-element cache under
 * the element.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.FileChooser;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JFileChooser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class FileChooserRenderer0 extends CachedGuiElementSwingRenderer {

    private static final Logger LOGGER = LoggerFactory.getLogger(MenuRenderer.class);

    @Override
    protected JFileChooser renderUncached(GuiElement<?> guiElement, SwingRenderingParameters renderingParameters) {
        return renderUncached((FileChooser) guiElement, renderingParameters);
    }

    protected JFileChooser renderUncached(FileChooser fileChooser, SwingRenderingParameters renderingParameters) {
        JFileChooser renderingResult = new JFileChooser();
        renderingResult.setDialogTitle(ResourceBundleValueManager.manageResourceBundleValue(fileChooser
                .getDescription(), renderingParameters.getResourceBundle()));
        // The listener receives both approve and cancel commands from the chooser;
        // FileSelectedAction decides which of them update the element.
        renderingResult.addActionListener(new FileSelectedAction(fileChooser));
        // Maps the element to the newly built chooser in the input-element cache held by the
        // rendering parameters.
        renderingParameters.getRenderingCacheOfInputElements().put(fileChooser, renderingResult);

        return renderingResult;
    }
}
