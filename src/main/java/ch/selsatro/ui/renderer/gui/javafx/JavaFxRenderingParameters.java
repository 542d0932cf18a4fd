/*
 * Holds the state that JavaFX rendering shares: the stage, the user data, the menus, the resource
 * bundle, the key handlers, and a cache from logical GUI elements to the JavaFX controls rendered
 * for them. Input is read back through that cache. getValueOfComparableParameter scans it for the
 * element holding the requested parameter, converts that element's value and then removes the
 * entry, so each text field or file chooser is consumed by a successful read.
 * getSelectedItemOfDropDownList looks its control up directly and leaves the entry in place. An
 * element's control must be in the cache before its value is read.
 */
package ch.selsatro.ui.renderer.gui.javafx;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.StringHelperFunctions;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.ComparableParameterHolder;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.FileChooser;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Menus;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.renderer.IllegalTextFieldInputException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.WeakHashMap;

import javafx.event.EventHandler;
import javafx.scene.control.ChoiceBox;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JavaFxRenderingParameters implements UiComponentRenderingParameters<GuiElement<?>, Object> {

    private final UserDataBean userDataBean;
    private final Stage primaryStage;
    private final Menus menus;
    /**
     * Maps each logical element to its rendered control, which the getters cast to a JavaFX
     * TextField or ChoiceBox. Because the map is weak, an entry disappears once nothing else holds
     * its GuiElement key, so discarded screens are not kept alive by the cache.
     */
    private final Map<GuiElement<?>, Object> renderingCache = new WeakHashMap<GuiElement<?>, Object>();
    /**
     * Only reached through oldValues(); this class never reads or fills this map itself.
     */
    private final Map<ComparableParameter<?>, String> oldValues = new HashMap<ComparableParameter<?>, String>();
    /**
     * Only reached through illegalValues(); this class never reads or fills this map itself.
     */
    private final Map<ComparableParameter<?>, String> illegalValues = new HashMap<ComparableParameter<?>, String>();
    /**
     * Replaceable through setKeyEventHandlers. The getter returns this live list rather than a
     * copy.
     */
    private List<EventHandler<KeyEvent>> keyEventHandlers = new ArrayList<EventHandler<KeyEvent>>();

    /**
     * Stays null until setResourceBundle is called, and getResourceBundle returns null before
     * then.
     */
    private ResourceBundle resourceBundle;

    private static final Logger LOGGER = LoggerFactory.getLogger(JavaFxRenderingParameters.class);

    public JavaFxRenderingParameters(final Stage primaryStage, final UserDataBean userDataBean, final Menus menus) {
        super();
        this.userDataBean = userDataBean;
        this.primaryStage = primaryStage;
        this.menus = menus;
    }

    @Override
    public UserDataBean getUserDataBean() {
        return this.userDataBean;
    }

    @Override
    public <T> T getValueOfComparableParameter(final ComparableParameter<T> comparableParameter) {
        LOGGER.debug("retrieving value of comparable parameter {}", comparableParameter);
        LOGGER.trace(new StringBuilder("# elements in the rendering cache: ").append(this.getRenderingCacheOfInputElements().size()).toString());
        @SuppressWarnings("unchecked")
        T value = null;
        /*
         * iterate over a copy, since the matching element gets removed from the cache
         */
        final Set<GuiElement<?>> cachedElements = new LinkedHashSet<GuiElement<?>>(this.getRenderingCacheOfInputElements().keySet());
        // Scanning stops at the first element whose parameter equals the requested one. Which
        // element is found first when several hold the same parameter depends on the weak map's
        // iteration order.
        for (final GuiElement<?> guiElement : cachedElements) {
            LOGGER.trace("type of GUI element: {}", guiElement.getClass().getSimpleName());
            if (!(guiElement instanceof ComparableParameterHolder)) {
                continue;
            }
            LOGGER.trace("GUI element is instance of {}", ComparableParameterHolder.class.getSimpleName());
            final ComparableParameterHolder<?> comparableParameterHolder = (ComparableParameterHolder<?>) guiElement;
            if (!comparableParameterHolder.getComparableParameter().equals(comparableParameter)) {
                continue;
            }
            LOGGER.trace("GUI element holds comparable parameter {}", comparableParameter.getName());
            if (comparableParameterHolder instanceof TextField) {
                final TextField<?> matchingTextField = (TextField<?>) comparableParameterHolder;
                // The cached value for a TextField element must be a JavaFX TextField, otherwise
                // this cast fails.
                final javafx.scene.control.TextField fxTextField = (javafx.scene.control.TextField) this.getRenderingCacheOfInputElements().get(
                        matchingTextField);
                final String resultAsString = fxTextField.getText();
                try {
                    // The raw text is converted to the parameter's declared type. Any conversion
                    // failure becomes IllegalTextFieldInputException carrying that text. The cache
                    // entry is then not removed, so the same field can be corrected and read
                    // again.
                    value = StringHelperFunctions.interpreteString(resultAsString, comparableParameter.getType());
                } catch (final Exception e) {
                    LOGGER.warn("illegal input: {}", resultAsString);
                    throw new IllegalTextFieldInputException(resultAsString);
                }
                LOGGER.debug("value received from type {}:", TextField.class);
                // The entry is removed only after a successful conversion, so a second read of the
                // same parameter no longer finds this element.
                this.getRenderingCacheOfInputElements().remove(guiElement);
                break;
            } else if (comparableParameterHolder instanceof FileChooser) {
                final FileChooser matchingFileChooser = (FileChooser) comparableParameterHolder;
                // The file comes from the logical FileChooser element itself rather than from the
                // cached control. The cast fails if the parameter's type is not compatible with
                // the selected file.
                value = comparableParameter.getType().cast(matchingFileChooser.getSelectedFile());
                if (value == null) {
                    LOGGER.warn("no file was choosen!");
                    // With no file selected the entry stays cached, so the read can be retried
                    // after a file is chosen.
                    throw new IllegalArgumentException("no file was choosen!");
                }
                LOGGER.debug("value received from type {}:", FileChooser.class);
                this.getRenderingCacheOfInputElements().remove(guiElement);
                break;
            } else {
                // Any parameter holder that is neither a TextField nor a FileChooser is reported
                // as an assertion error.
                ExceptionFactory.throwAssertionError(new StringBuilder("unmatched type of ").append(ComparableParameterHolder.class.getSimpleName())
                        .append(" !").toString(), LOGGER);
            }
        }
        // The value is still null here if no cached element holds the parameter, for example after
        // an earlier read already removed it. The null check reports that case with the
        // parameter's name.
        ExceptionFactory.checkForNullInternaly(value,
                new StringBuilder("couldn't retrieve value for parameter \"").append(comparableParameter.getName()).append("\"!").toString(), LOGGER);
        return value;
    }

    @Override
    public <T> T getSelectedItemOfDropDownList(final DropDownList<T> dropDownList) {
        ExceptionFactory.checkForNullInternaly(dropDownList, "dropDownList", LOGGER);
        // Unlike the text field path, the entry is not removed, so the selection can be read any
        // number of times.
        final ChoiceBox<?> fxComboBox = (ChoiceBox<?>) this.getRenderingCacheOfInputElements().get(dropDownList);
        if (fxComboBox == null) {
            LOGGER.error("no matching ChoiceBox found for {} {}!", DropDownList.class.getSimpleName(), dropDownList);
        }
        @SuppressWarnings({ "unchecked" })
        final
        T result = (T) fxComboBox.getValue();
        return result;
    }

    public final Stage getPrimaryStage() {
        return this.primaryStage;
    }

    public final Menus getMenus() {
        return this.menus;
    }

    @Override
    public final Map<GuiElement<?>, Object> getRenderingCacheOfInputElements() {
        return this.renderingCache;
    }

    public final List<EventHandler<KeyEvent>> getKeyEventHandlers() {
        return this.keyEventHandlers;
    }

    public final void setKeyEventHandlers(final List<EventHandler<KeyEvent>> keyEventHandlers) {
        // Replaces the list reference, so a list obtained earlier from the getter no longer
        // reflects later changes.
        this.keyEventHandlers = keyEventHandlers;
    }

    @Override
    public Map<ComparableParameter<?>, String> oldValues() {
        return oldValues;
    }

    @Override
    public final Map<ComparableParameter<?>, String> illegalValues() {
        return illegalValues;
    }

    @Override
    public final ResourceBundle getResourceBundle() {
        return this.resourceBundle;
    }

    public final void setResourceBundle(final ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

}
