/*
 * Renders a Screen as an empty FlowPane; the registry's Pane branch attaches the rendered children
 * to it.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.renderer.PostRenderingOfChildren;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import javafx.scene.Node;
import javafx.scene.layout.FlowPane;

public class ScreenRenderer implements JavaFxRenderer<Screen>, PostRenderingOfChildren<Screen> {

    @Override
    public Node render(Screen guiElement, JavaFxRenderingParameters renderingParameters) {
        // createSceneFromRootGuiElement casts this result to Node and places it below the menu
        // bar.
        final FlowPane result = new FlowPane();
        return result;
    }

}
