/*
 * Renders a Span as an empty container chosen by its stylesheet's overlay; the registry attaches
 * the children afterwards.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.Overlay;
import ch.selsatro.ui.components.Span;
import ch.selsatro.ui.renderer.PostRenderingOfChildren;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.FlowPane;

public class SpanRenderer implements JavaFxRenderer<Span>, PostRenderingOfChildren<Span> {

    @Override
    public Node render(Span guiElement, JavaFxRenderingParameters renderingParameters) {
        // A SCROLL overlay gives a ScrollPane, which holds one content node; any other overlay,
        // including null, gives a FlowPane.
        if (Overlay.SCROLL.equals(guiElement.getStylesheet().getOverlay())) {
            return new ScrollPane();
        } else {
            final FlowPane result = new FlowPane();
            return result;
        }
    }

}
