/*
 * A submit button whose action lookup returns null for every action name.
 */
package ch.selsatro.ui.components.button;

import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.ScreenFactory;

public class FileChooserSubmitButton extends SubmitButton {

    public FileChooserSubmitButton(String description, ScreenFactory screenToRerenderInErrorCase, ChildedGuiElement<Object> parent) {
        super(description, screenToRerenderInErrorCase, parent);
    }

    @Override
    public ScreenFactory getScreenFactoryForAction(String actionName) {
        // Returns null whatever actionName is given.
        return null;
    }

}
