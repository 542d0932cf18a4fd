package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.UiElementRenderer;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JComponent;

/**
 * Base interface for Swing renderers.
 *
 * @param <G>
 */
public interface SwingRenderer<G extends GuiElement<?>> extends UiElementRenderer<G, JComponent, SwingRenderingParameters> {

}
