/*
 * Renders a span element and its children through the shared SwingRenderers singleton. A VISIBLE
 * overlay gives a plain panel holding the children; any other overlay puts the children's panel
 * inside a scroll pane that gets the span's stylesheet and a scroll-bar policy chosen from the
 * overlay.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.common.Childed;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Overlay;
import ch.selsatro.ui.components.Span;
import ch.selsatro.ui.components.css.Stylesheet;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpanRenderer implements SwingRenderer<Span> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SpanRenderer.class);

    @Override
    public JComponent render(Span span, SwingRenderingParameters renderingParameters) throws Exception {
        Overlay overlay = span.getStylesheet().getOverlay();
        LOGGER.debug("overlay of the span: {}", overlay);
        // The constant is the receiver of equals, so a null overlay counts as not VISIBLE and goes
        // on to the switch below, which needs a non-null value.
        if (Overlay.VISIBLE.equals(overlay)) {
            JPanel panel = new JPanel();
            // The double cast through the raw Childed type lets renderChildren accept the span as
            // a Childed of GuiElement; it is unchecked and compiles with a warning.
            SwingRenderers.SINGLETON.renderChildren((Childed<GuiElement<?>>) (Childed) span, panel, renderingParameters);
            return panel;
        }
        else {
            JPanel wrappingPanel = new JPanel();
            // The children go into wrappingPanel, which is the scroll pane's viewport view, so the
            // scroll bars act on that panel's size.
            JScrollPane scrollPane = new JScrollPane(wrappingPanel);

            Stylesheet stylesheet = span.getStylesheet();
            // The stylesheet is applied to the scroll pane, the outer component, and not to the
            // inner panel.
            StylesheetRenderingHelper.renderStylesheet(scrollPane, stylesheet);
            // For example, SCROLL shows both bars always, HIDDEN never, and AUTO only when the
            // panel is larger than the viewport.
            switch (overlay) {
            case SCROLL:
                scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                break;
            case HIDDEN:
                scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
                break;
            case AUTO:
                scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                break;
            // Any other overlay value only logs a warning and keeps the JScrollPane default
            // policies, which show bars as needed.
            default:
                LOGGER.warn("unsupported overlay {} !", overlay);
            }

            // Children are rendered after the scroll pane is configured, but into the wrapping
            // panel created before it.
            SwingRenderers.SINGLETON.renderChildren((Childed<GuiElement<?>>) (Childed) span, wrappingPanel,
                    renderingParameters);
            return scrollPane;

        }
    }
}
