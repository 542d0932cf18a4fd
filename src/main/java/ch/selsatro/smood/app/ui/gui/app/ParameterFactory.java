/*
 * Turns a set of comparable parameters into input widgets and reads the entered values back, using
 * two maps owned by the caller. createParameters draws a label and a widget for each parameter,
 * prefills text fields from oldValues and colours the fields listed in illegalValues red.
 * retrieveParameters reads each value and stores its text in oldValues. It records failures and
 * bound violations in illegalValues and in the bean's error texts, and throws at the end if any
 * error text is pending. Passing the same maps to both methods lets a redrawn form show what was
 * typed and which fields failed.
 */
package ch.selsatro.smood.app.ui.gui.app;

import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.components.FileChooser;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.renderer.IllegalTextFieldInputException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParameterFactory
{

	private static final Logger LOGGER = LoggerFactory.getLogger(ParameterFactory.class);

	public static void createParameters(Set<ComparableParameter<?>> comparableParameters, LayoutTable layoutTable,
			Map<ComparableParameter<?>, String> illegalValues, Map<ComparableParameter<?>, String> oldValues)
	{
		if (!comparableParameters.isEmpty())
		{
			for (ComparableParameter<?> comparableParameter : comparableParameters)
			{
				LOGGER.debug("comparable parameter has name \"{}\" and type {}", comparableParameter.getName(),
						comparableParameter.getType().getSimpleName());
				// The label is added first and then the widget, so each parameter adds two
				// consecutive cells to the table.
				new Text(comparableParameter.getName(), layoutTable);

				GuiElement<?> guiElement;

				// The test is an exact class match. File parameters get a chooser and ignore both
				// oldValues and illegalValues.
				if (comparableParameter.getType().equals(File.class))
				{
					guiElement = new FileChooser((ComparableParameter) comparableParameter, layoutTable);
				}
				else
				{
					TextField<Object> textField = new TextField<>(comparableParameter, layoutTable);
					if (oldValues.containsKey(comparableParameter))
					{
						// Restores the text stored by retrieveParameters, including text that
						// failed to parse, so the user sees what they typed.
						textField.setInitialValue(oldValues.get(comparableParameter));
					}
					if (illegalValues.containsKey(comparableParameter))
					{
						textField.setCssValues("background-color: red");
					}
					guiElement = textField;
				}

				LOGGER.debug("type of representative GUI element: {}", guiElement.getClass().getSimpleName());
			}
		}
		else
		{
			LOGGER.debug("there are no parameters to be filled up.");

			new Text("${no.parameters.to.fill.up}", layoutTable);
			new Text("", layoutTable);
		}
	}

	/**
	 * if any text field has an illegal value, throw IllegalTextFieldInputException
	 */
	public static Map<String, Object> retrieveParameters(Set<ComparableParameter<?>> comparableParametersToRetrieve,
			UiComponentRenderingParameters<?, ?> renderingParameters, Map<ComparableParameter<?>, String> illegalValues,
			Map<ComparableParameter<?>, String> oldValues)
	{
		Map<String, Object> retrievedValues = new LinkedHashMap<>();

		// The raw type lets the Object value go to getValueOfComparableParameter and to the bound
		// checks without wildcard capture errors.
		for (ComparableParameter comparableParameter : comparableParametersToRetrieve)
		{
			boolean errorOccured = false;
			Object value;
			try
			{
				value = renderingParameters.getValueOfComparableParameter(comparableParameter);
				// Valid values are also stored as text, so the next render prefills them.
				oldValues.put(comparableParameter, value.toString());
			}
			catch (IllegalTextFieldInputException e)
			{
				LOGGER.warn(e.getClass().getCanonicalName() + ": " + e.getMessage());
				// On a parse failure the raw text goes into both maps and an error text is queued.
				// The parameter is then skipped, so it is left out of the result.
				illegalValues.put(comparableParameter, e.getIllegalValue());
				oldValues.put(comparableParameter, e.getIllegalValue());
				renderingParameters.getUserDataBean().getErrorTexts()
						.add(comparableParameter.getName() + ": " + e.getIllegalValue() + " ${is.not.a.number}");
				errorOccured = true;
				continue;
			}
			catch (IllegalArgumentException e)
			{
				LOGGER.warn(e.getClass().getCanonicalName() + ": " + e.getMessage());
				// For an IllegalArgumentException the exception message is stored as both the
				// illegal value and the old value, so the redrawn field is refilled with that
				// message.
				illegalValues.put(comparableParameter, e.getMessage());
				oldValues.put(comparableParameter, e.getMessage());
				renderingParameters.getUserDataBean().getErrorTexts()
						.add(comparableParameter.getName() + ": " + e.getMessage());
				errorOccured = true;
				continue;
			}

			// Both bounds are checked on their own. Example: with a lower bound of 1 and an
			// entered 0, the error text reads "name: ${value} 0 ${must be at least} 1 !",
			// illegalValues maps the parameter to "0", and 0 is still put into retrievedValues.
			if (!comparableParameter.isLowerBoundSatisfied(value))
			{
				renderingParameters.getUserDataBean().getErrorTexts()
						.add(comparableParameter.getName() + ": " + "${value} " + value + " ${must be at least} "
								+ comparableParameter.getLowerBound() + " !");
				errorOccured = true;
				illegalValues.put(comparableParameter, value.toString());
			}
			if (!comparableParameter.isUpperBoundSatisfied(value))
			{
				renderingParameters.getUserDataBean().getErrorTexts()
						.add(comparableParameter.getName() + ": " + "${value} " + value + " ${must be at most} "
								+ comparableParameter.getUpperBound() + " !");
				errorOccured = true;
				illegalValues.put(comparableParameter, value.toString());
			}

			// A previous red mark is removed only after a read with no errors, so a corrected
			// field loses its highlight on the next render.
			if (!errorOccured)
			{
				illegalValues.remove(comparableParameter);
			}

			retrievedValues.put(comparableParameter.getName(), value);
		}

		// The check covers the bean's whole error list, not only texts added in this loop, so an
		// earlier pending text also causes the throw. When it throws, the partly filled map is
		// never returned.
		if (!renderingParameters.getUserDataBean().getErrorTexts().isEmpty())
		{
			// at least one error text is pending
			throw new IllegalTextFieldInputException("?");
		}

		LOGGER.debug("retrieved values: {}", retrievedValues);

		return retrievedValues;
	}

}
