/*
 * Renders a screen element as an empty JPanel after logging the screen's description; render adds
 * no children itself, and the class also implements PostRenderingOfChildren. ResizingListener is a
 * component listener that only logs resize, hide, move and show events of whatever component it is
 * attached to.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.renderer.PostRenderingOfChildren;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScreenRenderer implements SwingRenderer<Screen>, PostRenderingOfChildren<Screen> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ScreenRenderer.class);

    @Override
    public JPanel render(Screen screen, SwingRenderingParameters renderingParameters) {
        LOGGER.debug("rendering screen {}", screen.getDescription());
        JPanel renderingResult = new JPanel();

        return renderingResult;
    }

    /**
     * Static nested class, so it holds no reference to a renderer instance and can be created on
     * its own; it only shares the outer class's logger.
     */
    public static class ResizingListener implements ComponentListener {

        @Override
        public void componentResized(ComponentEvent e) {
            // getSize is read when the event is handled, so the logged size is the component's
            // size at that moment.
            LOGGER.debug("component {} has been resized to {}", e.getComponent(), e.getComponent().getSize());
        }

        @Override
        public void componentHidden(ComponentEvent e) {
            LOGGER.debug("component {} has been hidden", e.getComponent());
        }

        @Override
        public void componentMoved(ComponentEvent e) {
            LOGGER.debug("component {} has been moced", e.getComponent());
        }

        @Override
        public void componentShown(ComponentEvent e) {
            LOGGER.debug("component {} has been shown", e.getComponent());
        }
    }
}
