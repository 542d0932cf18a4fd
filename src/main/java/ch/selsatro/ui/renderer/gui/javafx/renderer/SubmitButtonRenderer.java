/*
 * Renders a submit button as a JavaFX Button with a translated label that runs a
 * SubmitButtonAction on click. When the button names a key, the label shows that key in brackets.
 * A key handler running the same action instance is then added to the rendering parameters' shared
 * list, which createSceneFromRootGuiElement later registers on the scene.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.action.SubmitButtonAction;
import ch.selsatro.ui.components.button.SubmitButton;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;
import ch.selsatro.ui.renderer.gui.javafx.SmoodKeyPressedEventHandler;
import ch.selsatro.ui.renderer.gui.javafx.SmoodToJavaFxActionEventHandlerWrapper;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * A renderer for {@link SubmitButton}
 *
 */
public class SubmitButtonRenderer implements JavaFxRenderer<SubmitButton> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SubmitButtonRenderer.class);

    @Override
    public Node render(SubmitButton guiElement, JavaFxRenderingParameters renderingParameters) {
        String buttonName = ResourceBundleValueManager.manageResourceBundleValue(guiElement.getDescription(),
                renderingParameters.getResourceBundle());
        String keyInsteadOfClick = guiElement.getKeyInsteadOfClick();
        if (keyInsteadOfClick != null) {
            // Locale.ROOT keeps the uppercasing independent of the default locale; e.g. key "s"
            // with the translated description "Save" yields the label "Save[S]".
            keyInsteadOfClick = keyInsteadOfClick.toUpperCase(Locale.ROOT);
            buttonName += "[" + keyInsteadOfClick + "]";
        }
        final Button javaFxButton = new Button(buttonName);
        final SubmitButtonAction action = new SubmitButtonAction(guiElement, renderingParameters);
        javaFxButton.setOnAction(new SmoodToJavaFxActionEventHandlerWrapper(action));

        if (keyInsteadOfClick != null) {
            // The key is looked up first by KeyCode's display name, e.g. "S", and if none matches,
            // by enum constant name, e.g. "ENTER"; valueOf throws IllegalArgumentException when
            // neither matches.
            final KeyCode keyCode = KeyCode.getKeyCode(keyInsteadOfClick) != null
                    ? KeyCode.getKeyCode(keyInsteadOfClick) : KeyCode.valueOf(keyInsteadOfClick);
            LOGGER.debug("found key code {} for key \"{}\"", keyCode, keyInsteadOfClick);
            final EventHandler<KeyEvent> keyPressedEventHandler = new SmoodKeyPressedEventHandler(action, keyCode);
            // The handler shares the button's action instance, so a key press and a click run the
            // same action.
            renderingParameters.getKeyEventHandlers().add(keyPressedEventHandler);
        }

        return javaFxButton;
    }

}
