/*
 * Bridges a GenericAction to JavaFX event handling. On any event, handle asks the action for the
 * screen to show next. It then passes that screen, together with the action's own rendering
 * parameters, to the renderer that builds the scene. Subclasses narrow which events reach this
 * step or fix the event type.
 */
package ch.selsatro.ui.renderer.gui.javafx;

import ch.selsatro.ui.action.GenericAction;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.renderer.gui.javafx.renderer.JavaFxRenderers;

import javafx.event.Event;
import javafx.event.EventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmoodToJavaFxEventHandlerWrapper<E extends Event> implements EventHandler<E> {

    private final GenericAction smoodGenericAction;

    private static final Logger LOGGER = LoggerFactory.getLogger(SmoodToJavaFxEventHandlerWrapper.class);

    public SmoodToJavaFxEventHandlerWrapper(final GenericAction smoodGenericAction) {
        super();
        this.smoodGenericAction = smoodGenericAction;
    }

    /*
     * (non-Javadoc)
     * @see javafx.event.EventHandler#handle(javafx.event.Event)
     */
    @Override
    public void handle(final E event) {
        Screen screenToRender = null;
        // The screen is fetched at the moment the event arrives rather than at construction, so
        // the action can decide its target per event.
        screenToRender = this.smoodGenericAction.getScreenToRender();
        LOGGER.trace("screen to render: {}", screenToRender);
        try {
            // The action's rendering parameters must be JavaFxRenderingParameters, otherwise this
            // cast throws ClassCastException.
            JavaFxRenderers.createSceneFromRootGuiElement(screenToRender, (JavaFxRenderingParameters) this.smoodGenericAction.getRenderingParameters());
        } catch (Exception e) {
            // EventHandler.handle cannot declare checked exceptions, so rendering failures are
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
