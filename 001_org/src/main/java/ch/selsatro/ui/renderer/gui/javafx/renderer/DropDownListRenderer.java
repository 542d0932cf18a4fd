package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;

/**
 * a renderer for {@link DropDownList} instances creating a new {@link ChoiceBox} instance, if none is already cached
 *
 */
public class DropDownListRenderer extends CachedGuiElementJavaFxRenderer {

    @Override
    protected Object renderUncached(GuiElement<?> guiElement, JavaFxRenderingParameters renderingParameters) {
        return render((DropDownList<?>) guiElement, renderingParameters);
    }

    public Node render(DropDownList<?> guiElement, JavaFxRenderingParameters renderingParameters) {
        @SuppressWarnings("unchecked")
        final ChoiceBox<Object> choiceBox = (ChoiceBox<Object>) new ChoiceBox<>();

        choiceBox.getItems().clear();
        choiceBox.getItems().addAll(guiElement.getElements());

        return choiceBox;
    }

}
