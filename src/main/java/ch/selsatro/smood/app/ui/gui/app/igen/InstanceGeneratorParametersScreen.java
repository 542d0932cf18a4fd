/*
 * Screen factory for the form where the user fills in one generator's parameters. A generator
 * without parameters goes straight to the instances overview screen. Otherwise the form shows
 * errors from the last submit and one input per parameter, given the illegal and old values. Its
 * submit button runs CreateInstanceAction and maps "success" to the overview screen.
 */
package ch.selsatro.smood.app.ui.gui.app.igen;

import ch.selsatro.smood.app.ui.gui.app.ErrorTextsHandler;
import ch.selsatro.smood.app.ui.gui.app.InstanciesOverviewScreen;
import ch.selsatro.smood.app.ui.gui.app.ParameterFactory;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.components.button.MapBasedSubmitButton;
import ch.selsatro.ui.components.button.SubmitButton;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstanceGeneratorParametersScreen implements ScreenFactory {

	private final InstanceGenerator<Object> instanceGenerator;

	private static final Logger LOGGER = LoggerFactory.getLogger(InstanceGeneratorParametersScreen.class);

	public InstanceGeneratorParametersScreen(final InstanceGenerator<Object> instanceGenerator) {
		this.instanceGenerator = instanceGenerator;
	}

	@Override
	public Screen createScreen(final UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		// if no parameters needed then do not show them
		if (instanceGenerator.getComparableParameters().isEmpty()) {
			// Returns the overview directly, so on this path no CreateInstanceAction is attached.
			return new InstanciesOverviewScreen().createScreen(renderingParameters);
		}

		// display the parameters to retrieve
		Screen screen = new Screen(instanceGenerator.getDescription(), null);
		screen.setCssValues("background-color: white;");

		LayoutTable layoutTable = new LayoutTable(1, "", screen);
		// write error message from last submit
		ErrorTextsHandler.handleErrorTexts(renderingParameters.getUserDataBean(), layoutTable);
		
		ParameterFactory.createParameters(instanceGenerator.getComparableParameters(), layoutTable,
				renderingParameters.illegalValues(), renderingParameters.oldValues());

		Map<String, ScreenFactory> actionMap = new LinkedHashMap<String, ScreenFactory>();
		actionMap.put("success", new InstanciesOverviewScreen());
		// The button receives this factory and a map whose only key, "success", leads to the
		// instances overview.
		SubmitButton button = new MapBasedSubmitButton("${next}", this, actionMap, layoutTable);
		// On click the generator builds the problem from the submitted values and stores it for
		// the user.
		button.setActionAtClick(new CreateInstanceAction(this.instanceGenerator));
		button.setKeyInsteadOfClick("enter");
		return screen;
	}
}
