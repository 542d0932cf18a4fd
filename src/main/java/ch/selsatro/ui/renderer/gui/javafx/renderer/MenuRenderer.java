/*
 * Renders a Menu as a JavaFX MenuItem, or as a JavaFX Menu when it has children, labelled with its
 * translated description. Children are rendered into that result through the shared registry, and
 * only a menu with a screen at click gets an action handler.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.action.MenuSelectionAction;
import ch.selsatro.ui.common.Childed;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Menu;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;
import ch.selsatro.ui.renderer.gui.javafx.SmoodToJavaFxActionEventHandlerWrapper;

import javafx.scene.control.MenuItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuRenderer implements JavaFxRenderer<Menu> {

    private static final Logger LOGGER = LoggerFactory.getLogger(MenuRenderer.class);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public MenuItem render(final Menu menu, final JavaFxRenderingParameters renderingParameters) throws Exception {
        LOGGER.trace("rendering GuiElement of type " + Menu.class.getCanonicalName());

        final String description = ResourceBundleValueManager.manageResourceBundleValue(menu.getDescription(),
                renderingParameters.getResourceBundle());

        final MenuItem result;

        // Both branches pick the item type the same way: a leaf becomes a plain MenuItem, and a
        // menu with children becomes a javafx Menu, which can hold items. They differ only in
        // whether a MenuSelectionAction is attached.
        if (menu.getScreenAtClick() != null) {
            result = menu.getChildren().isEmpty() ? new MenuItem(description) : new javafx.scene.control.Menu(description);
            result.setOnAction(new SmoodToJavaFxActionEventHandlerWrapper(new MenuSelectionAction(menu, renderingParameters)));
        } else {
            result = menu.getChildren().isEmpty() ? new MenuItem(description) : new javafx.scene.control.Menu(description);
            LOGGER.trace("menu {} has no screen at click", description);
        }

        if (!menu.getChildren().isEmpty()) {
            // The double cast through the raw Childed lets the Menu pass as
            // Childed<GuiElement<?>>; result is a javafx Menu here because the children list is
            // not empty.
            JavaFxRenderers.SINGLETON.renderChildren((Childed<GuiElement<?>>) (Childed) menu, result, renderingParameters);
        }

        return result;
    }

}
