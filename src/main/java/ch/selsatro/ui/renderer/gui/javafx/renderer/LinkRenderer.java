/*
 * Renders a Link as a JavaFX Hyperlink whose action runs a LinkClickedAction.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.action.LinkClickedAction;
import ch.selsatro.ui.components.Link;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;
import ch.selsatro.ui.renderer.gui.javafx.SmoodToJavaFxActionEventHandlerWrapper;

import javafx.scene.Node;
import javafx.scene.control.Hyperlink;

/**
 *
 * a renderer for {@link Link}
 *
 */
public class LinkRenderer implements JavaFxRenderer<Link> {

    @Override
    public Node render(final Link link, final JavaFxRenderingParameters renderingParameters) {
        // The label stays "[link]" unless the link has exactly one child and that child is a Text;
        // its input value is then used as given, with no resource bundle lookup.
        String linkText = "[link]";
        if (link.getChildren().size() == 1 && link.getChildren().get(0) instanceof Text) {
            Text textOfLink = (Text) link.getChildren().get(0);
            linkText = textOfLink.getInputValue();
        }
        final Hyperlink hyperlink = new Hyperlink(linkText);
        // The action is built once here and holds the link and the rendering parameters.
        hyperlink.setOnAction(new SmoodToJavaFxActionEventHandlerWrapper(new LinkClickedAction(link, renderingParameters)));
        return hyperlink;
    }

}
