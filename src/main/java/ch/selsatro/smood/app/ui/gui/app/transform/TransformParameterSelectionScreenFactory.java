/*
 * Builds the second workflow screen, which shows input fields for the parameters of the
 * transformator chosen on the previous screen. It reads that choice from the dropdown kept in the
 * shared TransformWorkflowBean, so TransformSelectionScreenFactory must have run first, and the
 * fields it creates are read back by TransformResultScreenFactory.
 */
package ch.selsatro.smood.app.ui.gui.app.transform;

import ch.selsatro.smood.app.ui.gui.app.ErrorTextsHandler;
import ch.selsatro.smood.app.ui.gui.app.ParameterFactory;
import ch.selsatro.smood.app.ui.gui.app.trans.Transformator;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.components.workflow.WorkflowBasedScreenFactory;
import ch.selsatro.ui.components.workflow.WorkflowException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransformParameterSelectionScreenFactory extends WorkflowBasedScreenFactory {

	private static final Logger LOGGER = LoggerFactory.getLogger(TransformParameterSelectionScreenFactory.class);

	private final TransformWorkflowBean workflowBean;

	public TransformParameterSelectionScreenFactory(TransformWorkflow workflow, UserDataBean userDataBean,
			TransformWorkflowBean workflowBean) {
		super(workflow, userDataBean);
		this.workflowBean = workflowBean;
	}

	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		Transformator<Object, Object> transformator = renderingParameters
				.getSelectedItemOfDropDownList(workflowBean.getTransformators());
		// Without a selection there are no parameters to show, so the workflow is interrupted with
		// the no.transformator.selected message key.
		if (transformator == null) {
			throw new WorkflowException("${no.transformator.selected}");
		}

		LOGGER.debug("selected transformator: {}", transformator.getDescription());

		Screen screen = new Screen(transformator.getDescription(), null);
		screen.setCssValues("background-color: white;");
		ErrorTextsHandler.handleErrorTexts(renderingParameters.getUserDataBean(), screen);

		LayoutTable layoutTable = new LayoutTable(2, "", screen);
		// Creates inputs for the transformator's comparable parameters in the two-column table,
		// handing over the illegal and old values held by the rendering parameters.
		ParameterFactory.createParameters(transformator.getComparableParameters(), layoutTable,
				renderingParameters.illegalValues(),
				renderingParameters.oldValues());

		// Index 1 here matches this factory's position in TransformWorkflow's list of screen
		// factories.
		addSubmitButtonsIfRequired(layoutTable, 1);

		return screen;
	}

}
