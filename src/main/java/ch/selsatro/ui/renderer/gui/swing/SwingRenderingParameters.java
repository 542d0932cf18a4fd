/*
 * Holds the Swing rendering state: the user data, the frame, a full-screen size, a weak-keyed
 * cache from GUI elements to their rendered JComponents, maps of illegal and old parameter values,
 * and a resource bundle that is set later. Input is read back through the cache: the value of a
 * comparable parameter or a drop-down selection is taken from the Swing component rendered for the
 * matching element.
 */
package ch.selsatro.ui.renderer.gui.swing;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.StringHelperFunctions;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.ComparableParameterHolder;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.FileChooser;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwingRenderingParameters implements UiComponentRenderingParameters<GuiElement<?>, JComponent> {

	private final UserDataBean userDataBean;

	private final JFrame frame;

	private final Dimension fullScreenDimension;

	/**
	 * Weak keys let an entry disappear once its element is no longer referenced elsewhere.
	 * CachedUiElementRenderer fills this map and evicts older holders of the same parameter.
	 */
	private final Map<GuiElement<?>, JComponent> renderingCache = new WeakHashMap<>();

	/**
	 * Both maps are returned live, so callers read and modify them directly.
	 */
	private final Map<ComparableParameter<?>, String> illegalValues = new HashMap<>();
	private final Map<ComparableParameter<?>, String> oldValues = new HashMap<>();

	/**
	 * Not final, and null until setResourceBundle is called.
	 */
	private ResourceBundle resourceBundle;

	private final static Logger LOGGER = LoggerFactory.getLogger(SwingRenderingParameters.class);

	public SwingRenderingParameters(UserDataBean userDataBean, JFrame frame, Dimension fullScreenDimension) {
		this.userDataBean = userDataBean;
		this.frame = frame;
		this.fullScreenDimension = fullScreenDimension;

		// Logs the actual screen size, which can differ from the fullScreenDimension passed in.
		LOGGER.info("screen size: {}", Toolkit.getDefaultToolkit().getScreenSize().toString());
	}

	@Override
	public final UserDataBean getUserDataBean() {
		return userDataBean;
	}

	public final JFrame getFrame() {
		return frame;
	}

	/**
	 * @return the fullScreenDimension
	 */
	public final Dimension getFullScreenDimension() {
		return fullScreenDimension;
	}

	@Override
	public final Map<GuiElement<?>, JComponent> getRenderingCacheOfInputElements() {
		return renderingCache;
	}

	@Override
	public final Map<ComparableParameter<?>, String> illegalValues() {
		return illegalValues;
	}

	@Override
	public Map<ComparableParameter<?>, String> oldValues() {
		return oldValues;
	}

	@Override
	public final ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public final void setResourceBundle(ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}

	/**
	 * Finds the first cached element that holds a parameter equal to the given one and reads its
	 * value from the rendered JTextField or from the FileChooser. It then removes that element
	 * from the cache, so the next call for the same parameter finds a different element.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T getValueOfComparableParameter(ComparableParameter<T> comparableParameter) {
		LOGGER.debug("retrieving value of comparable parameter {}", comparableParameter);
		T value = null;
		LOGGER.trace("# elements in the rendering cache: " + getRenderingCacheOfInputElements().size());

		// the input component holding the parameter is looked up in the
		// rendering cache:
		Set<GuiElement<?>> cachedElements = new LinkedHashSet<>(getRenderingCacheOfInputElements().keySet());
		// Iterates over a copy of the key set because a matching entry is removed from the cache
		// inside the loop.
		for (GuiElement<?> guiElement : cachedElements) {
			LOGGER.trace("type of GUI element: {}", guiElement.getClass().getSimpleName());
			if (!(guiElement instanceof ComparableParameterHolder)) {
				continue;
			}
			LOGGER.trace("GUI element is instance of {}", ComparableParameterHolder.class.getSimpleName());
			ComparableParameterHolder<?> comparableParameterHolder = (ComparableParameterHolder<?>) guiElement;
			// Matching here uses equals, whereas the eviction in CachedUiElementRenderer uses
			// identity.
			if (!comparableParameterHolder.getComparableParameter().equals(comparableParameter)) {
				continue;
			}
			LOGGER.trace("GUI element holds comparable parameter {}", comparableParameter.getName());
			if (comparableParameterHolder instanceof TextField) {
				TextField<?> matchingTextField = (TextField<?>) comparableParameterHolder;
				JTextField jTextField = (JTextField) getRenderingCacheOfInputElements().get(matchingTextField);
				String resultAsString = jTextField.getText();
				// StringHelperFunctions converts the text to the parameter's declared type before
				// the unchecked cast to T.
				value = (T) StringHelperFunctions.interpreteString(resultAsString, comparableParameter.getType());
				LOGGER.debug("value received from type {}:", TextField.class);
				// preventing to use this correct value again during another
				// search:
				getRenderingCacheOfInputElements().remove(guiElement);
				break;
			} else if (comparableParameterHolder instanceof FileChooser) {
				FileChooser matchingFileChooser = (FileChooser) comparableParameterHolder;
				// The selected file is cast to the parameter's type, so that type must be File or
				// a supertype of it; a null selection gives null and reaches the check below.
				value = comparableParameter.getType().cast(matchingFileChooser.getSelectedFile());
				LOGGER.debug("value received from type {}:", FileChooser.class);
				// preventing to use this correct value again during another
				// search:
				getRenderingCacheOfInputElements().remove(guiElement);
				break;
			} else {
				// A holder that is neither a TextField nor a FileChooser is reported as an
				// assertion error.
				ExceptionFactory.throwAssertionError("unmatched type of "
						+ ComparableParameterHolder.class.getSimpleName() + " !", LOGGER);
			}
		}
		// This is reached with null when no cached element matched, or when the matched element
		// yielded no value.
		ExceptionFactory.checkForNullInternaly(value, "couldn't retrieve value for parameter \""
				+ comparableParameter.getName() + "\"!", LOGGER);

		return value;
	}

	/**
	 * Looks up the JComboBox rendered for the drop-down in the cache and maps its selected index
	 * back into the drop-down's own element list, so both must list the items in the same order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T getSelectedItemOfDropDownList(DropDownList<T> dropDownList) {
		ExceptionFactory.checkForNullInternaly(dropDownList, "dropDownList", LOGGER);
		JComboBox<T> jComboBox = (JComboBox<T>) getRenderingCacheOfInputElements().get(dropDownList);
		if (jComboBox == null) {
			LOGGER.error("no matching JComboBox found for {} {}!", DropDownList.class.getSimpleName(), dropDownList);
		}
		LOGGER.debug("index of the selected item: {}", jComboBox.getSelectedIndex());
		// Example: index 2 returns getElements().get(2); with nothing selected the index is -1 and
		// get throws IndexOutOfBoundsException.
		return dropDownList.getElements().get(jComboBox.getSelectedIndex());
	}


}
