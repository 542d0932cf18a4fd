/*
 * Turns a DropDownList into a new JavaFX ChoiceBox that holds the list's elements as items. A
 * converter labels each item with its text passed through the resource bundle lookup.
 * renderUncached is the subclass hook and only casts and delegates to render.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

/**
 * a renderer for {@link DropDownList} instances creating a new {@link ChoiceBox} instance, if none is already cached
 *
 */
public class DropDownListRenderer extends CachedGuiElementJavaFxRenderer {

    @Override
    protected Object renderUncached(GuiElement<?> guiElement, JavaFxRenderingParameters renderingParameters) {
        return render((DropDownList<?>) guiElement, renderingParameters);
    }

    public Node render(DropDownList<?> guiElement, final JavaFxRenderingParameters renderingParameters) {
        // The raw ChoiceBox is cast to ChoiceBox<Object> so that elements of any type can be
        // added; the unchecked warning is suppressed for that reason.
        @SuppressWarnings("unchecked")
        final ChoiceBox<Object> choiceBox = (ChoiceBox<Object>) new ChoiceBox<>();

        choiceBox.getItems().clear();
        choiceBox.getItems().addAll(guiElement.getElements());
        // show the items' texts translated, as the other elements' texts
        choiceBox.setConverter(new StringConverter<Object>() {
            @Override
            public String toString(Object item) {
                // A null item shows as null; any other item is labelled by its toString() value,
                // looked up through the resource bundle.
                return item == null ? null : ResourceBundleValueManager.manageResourceBundleValue(item.toString(), renderingParameters.getResourceBundle());
            }

            @Override
            public Object fromString(String text) {
                // Text is never converted back into an item; any call throws.
                throw new UnsupportedOperationException();
            }
        });

        return choiceBox;
    }

}
