/*
 * Renders a file-chooser element as a button whose action is a SwingFileChooserAction built from
 * the element, the button itself and a label. The label is the selected file's name when a file is
 * set, otherwise the element's description, and either way it is passed through the
 * resource-bundle lookup.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.FileChooser;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.swing.SwingFileChooserAction;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileChooserRenderer extends CachedGuiElementSwingRenderer {

    private static final Logger LOGGER = LoggerFactory.getLogger(FileChooserRenderer.class);

    @Override
    protected JComponent renderUncached(GuiElement<?> guiElement, SwingRenderingParameters renderingParameters) {
        return render((FileChooser) guiElement, renderingParameters);
    }

    public JComponent render(FileChooser guiElement, SwingRenderingParameters renderingParameters) {
        // For example, a selected file /tmp/a.txt gives the label a.txt; with no selected file the
        // element's description is used instead.
        String buttonName = guiElement.getSelectedFile() != null ? guiElement.getSelectedFile().getName() : guiElement
                .getDescription();
        buttonName = ResourceBundleValueManager.manageResourceBundleValue(buttonName,
                renderingParameters.getResourceBundle());

        JButton jbutton = new JButton();
        // The button is created first and the action attached afterwards, because the action takes
        // the button as a constructor argument.
        jbutton.setAction(new SwingFileChooserAction(guiElement, jbutton, buttonName));
        return jbutton;
    }
}
