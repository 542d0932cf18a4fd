/*
 * Renders a file chooser element as a JavaFX button. The button's text is the chosen file's name,
 * or the element's description when no file is chosen yet, resolved through the resource bundle.
 * Pressing the button opens JavaFX's open-file dialog over the primary stage and stores the choice
 * in the element.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.FileChooser;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import java.io.File;

import javafx.scene.Node;
import javafx.scene.control.Button;

/**
 * a renderer for {@link FileChooser} instances creating a {@link Button} that opens JavaFX's file chooser; the chosen
 * file becomes the selected file of the {@link FileChooser}
 */
public class FileChooserRenderer extends CachedGuiElementJavaFxRenderer {

    @Override
    protected Object renderUncached(GuiElement<?> guiElement, JavaFxRenderingParameters renderingParameters) {
        // Any element that is not a FileChooser fails this cast.
        return render((FileChooser) guiElement, renderingParameters);
    }

    public Node render(final FileChooser guiElement, final JavaFxRenderingParameters renderingParameters) {
        // The text is fixed at rendering time, so a file chosen through this button shows only in
        // a later rendering of the element.
        final String buttonName = ResourceBundleValueManager.manageResourceBundleValue(
                guiElement.getSelectedFile() != null ? guiElement.getSelectedFile().getName() : guiElement.getDescription(),
                renderingParameters.getResourceBundle());
        final Button button = new Button(buttonName);
        button.setOnAction(event -> {
            final File selectedFile = new javafx.stage.FileChooser().showOpenDialog(renderingParameters.getPrimaryStage());
            // A cancelled dialog returns null, which keeps the earlier selection.
            if (selectedFile != null) {
                guiElement.setSelectedFile(selectedFile);
            }
        });
        return button;
    }
}
