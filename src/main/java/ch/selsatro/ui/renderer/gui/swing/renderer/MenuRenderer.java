/*
 * Renders a menu element as a Swing menu entry, a JMenu when the element has children and a plain
 * JMenuItem otherwise. If the element names a screen to show on click, the entry gets a
 * MenuSelectionAction wrapped for Swing together with the translated description; otherwise it
 * only carries that text. The class also implements PostRenderingOfChildren, and render itself
 * adds no child entries.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.action.MenuSelectionAction;
import ch.selsatro.ui.components.Menu;
import ch.selsatro.ui.renderer.PostRenderingOfChildren;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.swing.SmoodToSwingActionWrapper;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuRenderer implements SwingRenderer<Menu>, PostRenderingOfChildren<Menu> {

    private static final Logger LOGGER = LoggerFactory.getLogger(MenuRenderer.class);

    @Override
    public JMenuItem render(Menu menu, SwingRenderingParameters renderingParameters) {
        LOGGER.trace("rendering GuiElement of type " + Menu.class.getCanonicalName());
        String description = ResourceBundleValueManager.manageResourceBundleValue(menu.getDescription(),
                renderingParameters.getResourceBundle());
        JMenuItem jmenu;
        if (menu.getScreenAtClick() != null) {
            // JMenu extends JMenuItem, so both fit the declared return type; an element with
            // children becomes a JMenu so that sub-entries can be placed in it.
            jmenu = menu.getChildren().isEmpty() ? new JMenuItem() : new JMenu();
            MenuSelectionAction action = new MenuSelectionAction(menu, renderingParameters);
            LOGGER.debug("setting action {}", action);

            // In this branch the entry is created without text, and the translated description is
            // handed to the action wrapper together with the menu-selection action.
            jmenu.setAction(new SmoodToSwingActionWrapper(description, action));
        }
        else {
            // Without a screen the entry receives the translated text directly in its constructor
            // and no action.
            jmenu = menu.getChildren().isEmpty() ? new JMenuItem(description) : new JMenu(description);
            LOGGER.trace("menu {} has no screen at click", description);
        }
        return jmenu;
    }
}
