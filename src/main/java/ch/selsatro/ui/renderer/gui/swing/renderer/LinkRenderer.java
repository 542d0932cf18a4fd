/*
 * Renders a Link as a Swing panel: the link's children are rendered into a new JPanel through the
 * shared SwingRenderers singleton, then each child that is a JComponent gets the stylesheet's link
 * color and a mouse listener bound to the link.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.action.LinkClickedAction;
import ch.selsatro.ui.common.Childed;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Link;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;
import ch.selsatro.ui.renderer.gui.swing.renderer.listener.MouseListenerForLink;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkRenderer implements SwingRenderer<Link> {

    private static final boolean RENDER_AS_LABEL = false;

    private static final Logger LOGGER = LoggerFactory.getLogger(LinkRenderer.class);

    @Override
    public JComponent render(Link link, SwingRenderingParameters renderingParameters) throws Exception {

        JComponent jComponent = new JPanel();

        LOGGER.trace("rendering GuiElement of type " + Link.class.getCanonicalName());
        LinkClickedAction action = new LinkClickedAction(link, renderingParameters);

        LOGGER.debug("setting action {}", action);
        // The cast through raw Childed lets the Link pass as a Childed of GuiElement; children
        // must be added here before the loop reads them.
        SwingRenderers.SINGLETON.renderChildren((Childed<GuiElement<?>>) (Childed) link, jComponent, renderingParameters);

        // Only direct children of the panel are visited, and non-JComponent children get no color
        // or listener; with no children the panel is returned empty.
        for (Component jms : jComponent.getComponents()) {
            if (jms instanceof JComponent) {
                JComponent child = (JComponent) jms;
                child.setForeground(link.getStylesheet().getLinkColor());
                // Each child gets its own listener, built with that child.
                child.addMouseListener(new MouseListenerForLink(link, child, renderingParameters));
            }
        }

        return jComponent;
    }
}
