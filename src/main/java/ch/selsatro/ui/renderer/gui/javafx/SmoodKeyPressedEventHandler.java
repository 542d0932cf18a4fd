/*
 * Fires the wrapped action only for key events whose code equals the configured key, and lets
 * every other key pass through untouched. After a match, the inherited handling renders the
 * action's screen and the event is consumed.
 */
package ch.selsatro.ui.renderer.gui.javafx;

import ch.selsatro.ui.action.GenericAction;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmoodKeyPressedEventHandler extends SmoodToJavaFxEventHandlerWrapper<KeyEvent> {

    private final KeyCode keyCode;

    private static final Logger LOGGER = LoggerFactory.getLogger(SmoodKeyPressedEventHandler.class);

    public SmoodKeyPressedEventHandler(final GenericAction smoodGenericAction, final KeyCode keyCode) {
        super(smoodGenericAction);
        this.keyCode = keyCode;
    }

    @Override
    public void handle(final KeyEvent event) {
        // Key codes are enum constants, so an identity comparison is enough.
        if (event.getCode() == keyCode) {
            LOGGER.debug(new StringBuilder("key ").append(keyCode).append("is pressed!").toString());
            System.out.println(new StringBuilder("key ").append(keyCode).append("is pressed!").toString());
            super.handle(event);
            // Consuming the event after the action runs stops later handlers in the dispatch chain
            // from also reacting to this key.
            event.consume();
        }
    }
}
