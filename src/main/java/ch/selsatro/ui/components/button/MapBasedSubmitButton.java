/*
 * A submit button that picks the next screen by looking up the action name in a map of screen
 * factories.
 */
package ch.selsatro.ui.components.button;

import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.ScreenFactory;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBasedSubmitButton extends SubmitButton {

    private final Map<String, ScreenFactory> actionMap;

    public MapBasedSubmitButton(
            String description,
            ScreenFactory screenToRerenderInErrorCase,
            Map<String, ScreenFactory> actionMap,
            ChildedGuiElement<Object> parent) {
        super(description, screenToRerenderInErrorCase, parent);
        // Copies the map into a LinkedHashMap, keeping its iteration order; later changes to the
        // caller's map do not reach this button.
        this.actionMap = new LinkedHashMap<>(actionMap);
    }

    @Override
    public final ScreenFactory getScreenFactoryForAction(String actionName) {
        // An action name missing from the map gives null.
        return this.actionMap.get(actionName);
    }

}
