/*
 * Static Swing helpers: one wraps a component in a panel, and the others read typed, range-checked
 * values from text fields for comparable parameters, either singly or as a map from parameter name
 * to value.
 */
package ch.selsatro.ui.renderer.gui.swing;

import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.NoInputException;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwingHelperClass {

	private static final Logger LOGGER = LoggerFactory.getLogger(SwingHelperClass.class);

	public static JPanel enwrapInJPanel(JComponent component) {
		JPanel panel = new JPanel();
		panel.add(component, 0);
		return panel;
	}

	/**
	 * Parses the field's text as a String, Integer or Double according to the parameter type,
	 * checks it against the optional bounds and returns it cast to T; message only names the
	 * parameter in the range error.
	 */
	public static final <T> T readComparableParameter(JTextField textfield, String message,
 ComparableParameter<T> parameter,
			boolean manageEmptyInput) throws IOException, NoInputException {
		boolean isInRange = true;
		Comparable<?> result = null;
		T castedInput = null;
		do {
			boolean exceptionOccured = false;
			do {
				String input = textfield.getText();

				if (parameter.getType().equals(String.class)) {
					result = input;
				}
				if (parameter.getType().equals(Integer.class)) {
					// Text that is not a valid number throws NumberFormatException from valueOf,
					// which is not caught here.
					result = Integer.valueOf(input);
				}
				if (parameter.getType().equals(Double.class)) {
					result = Double.valueOf(input);
				}
			} while (exceptionOccured);
			castedInput = parameter.getType().cast(result);
			isInRange = true;
			// Example: with a lower bound of 5 and an input of 3, Integer.compareTo returns 1, so
			// a warning is logged and the range check fails.
			if (parameter.getLowerBound() != null && parameter.getLowerBound().compareTo(castedInput) == 1) {
				LOGGER.warn("value must be at least " + parameter.getLowerBound());
				isInRange = false;
			}
			if (parameter.getUpperBound() != null && parameter.getUpperBound().compareTo(castedInput) == -1) {
				LOGGER.warn("value must be at most " + parameter.getUpperBound());
				isInRange = false;
			}
			// Out-of-range input throws instead of looping again, so the outer loop body completes
			// only once.
			if (!isInRange) {
				throw new IllegalArgumentException("value of " + message + " is out of range");
			}
		} while (!isInRange);
		return castedInput;
	}

	public static final Map<String, Comparable<?>> readAllComparableParameters(Set<ComparableParameter<?>> parameterSet,
			Collection<JTextField> textfields) throws NoInputException, Exception {
		Map<String, Comparable<?>> parameterMap = new HashMap<>();
		Iterator<JTextField> textfieldIterator = textfields.iterator();
		// Parameters and text fields are paired by iteration order, so both collections must
		// iterate in matching order. There must be at least as many text fields as parameters, or
		// next() throws NoSuchElementException.
		for (ComparableParameter<?> parameter : parameterSet) {
			Comparable<?> mapValue = (Comparable<?>) readComparableParameter(textfieldIterator.next(), parameter.getName(), parameter, false);
			parameterMap.put(parameter.getName(), mapValue);
		}

		return parameterMap;
	}
}
