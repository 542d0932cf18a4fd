/*
 * Base for submit buttons. It holds a screen factory for the error case, an optional click action
 * and an optional key. Subclasses decide which screen factory answers a given action name.
 */
package ch.selsatro.ui.components.button;

import ch.selsatro.ui.components.Action;
import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.ScreenFactory;

public abstract class SubmitButton extends GuiElement<Object> {

    /**
     * Screen factory kept for rerendering in the error case; fixed at construction.
     */
    private final ScreenFactory screenToRerenderInErrorCase;
    /**
     * Stays null unless setActionAtClick is called.
     */
    private Action actionAtClick = null;
    /**
     * A key string that can be set as an alternative to clicking; it is null until set.
     */
    private String keyInsteadOfClick;

    public SubmitButton(String description, ScreenFactory screenToRerenderInErrorCase, ChildedGuiElement<Object> parent) {
        super(description, parent);
        this.screenToRerenderInErrorCase = screenToRerenderInErrorCase;
    }

    /**
     * Each subclass maps an action name to a screen factory in its own way.
     */
    public abstract ScreenFactory getScreenFactoryForAction(String actionName);

    public final ScreenFactory getScreenToRerenderInErrorCase() {
        return screenToRerenderInErrorCase;
    }

    public final Action getActionAtClick() {
        return actionAtClick;
    }

    public final void setActionAtClick(Action actionAtClick) {
        this.actionAtClick = actionAtClick;
    }

    public final String getKeyInsteadOfClick() {
        return keyInsteadOfClick;
    }

    public final void setKeyInsteadOfClick(String keyInsteadOfClick) {
        this.keyInsteadOfClick = keyInsteadOfClick;
    }

}
