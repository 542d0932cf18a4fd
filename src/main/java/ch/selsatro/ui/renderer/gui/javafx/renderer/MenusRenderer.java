/*
 * Renders Menus as an empty JavaFX MenuBar; the registry's attach step adds each rendered menu to
 * it.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.Menus;
import ch.selsatro.ui.renderer.PostRenderingOfChildren;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import javafx.scene.Node;
import javafx.scene.control.MenuBar;

public class MenusRenderer implements JavaFxRenderer<Menus>, PostRenderingOfChildren<Menus> {

    @Override
    public Node render(Menus guiElement, JavaFxRenderingParameters renderingParameters) {
        // createSceneFromRootGuiElement casts this result to MenuBar.
        return (new MenuBar());
    }

}
