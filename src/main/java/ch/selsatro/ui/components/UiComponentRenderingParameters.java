/*
 * Gives renderers what they need for a UI screen: user data, values of parameters and drop-downs,
 * a cache of rendered input elements, and localized resources. The type parameters G and R are the
 * key and value types of that cache.
 */
package ch.selsatro.ui.components;

import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.UserDataBean;

import java.util.Map;
import java.util.ResourceBundle;

public interface UiComponentRenderingParameters<G,R> extends RenderingParameters {

    public UserDataBean getUserDataBean();

    public <T> T getValueOfComparableParameter(ComparableParameter<T> comparableParameter);

    public <T> T getSelectedItemOfDropDownList(DropDownList<T> dropDownList);

    public Map<G,R> getRenderingCacheOfInputElements();

    /**
     * Both maps key by parameter and hold the raw text entered for it.
     */
    public Map<ComparableParameter<?>, String> oldValues();

    public Map<ComparableParameter<?>, String> illegalValues();

    public ResourceBundle getResourceBundle();

}
