/*
 * Binds CachedUiElementRenderer to GUI elements, JComponent results and Swing rendering
 * parameters, and adds the SwingRenderer interface on top; subclasses override renderUncached to
 * build the actual component.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.CachedUiElementRenderer;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JComponent;

public abstract class CachedGuiElementSwingRenderer extends
        CachedUiElementRenderer<GuiElement<?>, JComponent, SwingRenderingParameters> implements
        SwingRenderer<GuiElement<?>> {

}
