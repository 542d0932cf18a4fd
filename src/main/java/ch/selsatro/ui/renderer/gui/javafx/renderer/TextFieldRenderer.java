/*
 * Renders a TextField as a new JavaFX TextField that holds the component's initial value.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import javafx.scene.Node;

/**
 * a renderer for {@link TextField} instances creating a new {@link javafx.scene.control.TextField} instance, if none is already
 * cached
 *
 */
public class TextFieldRenderer extends CachedGuiElementJavaFxRenderer {

    @Override
    protected Object renderUncached(GuiElement<?> guiElement, JavaFxRenderingParameters renderingParameters) {
        // The cast expects only TextField components to be routed here.
        return render((TextField<?>) guiElement, renderingParameters);
    }

    public Node render(TextField<?> guiElement, JavaFxRenderingParameters renderingParameters) {
        // A null initial value gives an empty field; any other value is shown as is, with no
        // resource bundle lookup.
        final javafx.scene.control.TextField javaFxTextField = guiElement.getInitialValue() != null
                ? new javafx.scene.control.TextField(guiElement.getInitialValue()) : new javafx.scene.control.TextField();

        return javaFxTextField;
    }

}
