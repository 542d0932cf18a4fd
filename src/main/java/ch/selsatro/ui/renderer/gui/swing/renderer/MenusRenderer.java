/*
 * Renders a menus element as a new, empty Swing menu bar; the class also implements
 * PostRenderingOfChildren, and render itself puts no menus into the bar.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.Menus;
import ch.selsatro.ui.renderer.PostRenderingOfChildren;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JMenuBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenusRenderer implements SwingRenderer<Menus>, PostRenderingOfChildren<Menus> {

    private static final Logger LOGGER = LoggerFactory.getLogger(MenusRenderer.class);

    @Override
    public JMenuBar render(Menus menus, SwingRenderingParameters renderingParameters) {
        LOGGER.trace("rendering GuiElement of type " + Menus.class.getCanonicalName());
        // A fresh bar is returned on every call, and nothing of the element is read here apart
        // from its type.
        return new JMenuBar();
    }
}
