/*
 * Adapts a GenericAction to JavaFX ActionEvent handlers, such as those of buttons or menu items.
 * It delegates to the generic wrapper, which renders the action's screen. handle is final, so
 * subclasses cannot change that behaviour.
 */
package ch.selsatro.ui.renderer.gui.javafx;

import ch.selsatro.ui.action.GenericAction;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmoodToJavaFxActionEventHandlerWrapper extends SmoodToJavaFxEventHandlerWrapper<ActionEvent> implements EventHandler<ActionEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SmoodToJavaFxActionEventHandlerWrapper.class);

    public SmoodToJavaFxActionEventHandlerWrapper(final GenericAction smoodGenericAction) {
        super(smoodGenericAction);
    }

    /*
     * (non-Javadoc)
     * @see
     * ch.selsatro.ui.renderer.gui.javafx.SmoodToJavaFxEventHandlerWrapper#handle(javafx.event.Event)
     */
    @Override
    public final void handle(final ActionEvent event) {
        // The event's contents are not inspected; every action event leads to the same rendering.
        super.handle(event);
    }
}
