/*
 * Runs the chosen transformation as the last workflow step and then returns the instancies
 * overview screen. It reads the transformator and source problem that the earlier screens put into
 * the shared TransformWorkflowBean, collects the values entered on the parameter screen, applies
 * the transformator, and adds a resulting GenericEvaluableProblem to the user's decision problems.
 */
package ch.selsatro.smood.app.ui.gui.app.transform;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.smood.app.ui.gui.app.InstanciesOverviewScreen;
import ch.selsatro.smood.app.ui.gui.app.ParameterFactory;
import ch.selsatro.smood.app.ui.gui.app.trans.Transformator;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.components.workflow.WorkflowBasedScreenFactory;

import java.util.Map;
import java.util.Set;

import org.apache.smood.element.GenericEvaluableProblem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransformResultScreenFactory extends WorkflowBasedScreenFactory {

	private static final Logger LOGGER = LoggerFactory.getLogger(TransformResultScreenFactory.class);

	private final TransformWorkflowBean workflowBean;

	public TransformResultScreenFactory(TransformWorkflow workflow, UserDataBean userDataBean,
			TransformWorkflowBean workflowBean) {
		super(workflow, userDataBean);
		this.workflowBean = workflowBean;
	}

	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		Transformator<Object, Object> transformator = renderingParameters
				.getSelectedItemOfDropDownList(workflowBean.getTransformators());
		Set<ComparableParameter<?>> comparableParametersToRetrieve = transformator.getComparableParameters();
		// Values come back keyed by String, using the same illegal and old value holders as when
		// the inputs were created.
		Map<String, Object> retrievedValues = ParameterFactory.retrieveParameters(comparableParametersToRetrieve,
				renderingParameters,
				renderingParameters.illegalValues(),
				renderingParameters.oldValues());

		Object transformationResult = null;

		try {
			transformationResult = transformator.transform(workflowBean.getProblem(), retrievedValues);

			// Only problem results are stored; any other result type is logged as an error and
			// dropped, yet the overview screen is still returned.
			if (transformationResult instanceof GenericEvaluableProblem) {
				// The cast relies on the user data bean being an AppUserDataBean, the type
				// TransformWorkflow is built with.
				AppUserDataBean userDataBean = (AppUserDataBean) renderingParameters.getUserDataBean();
				GenericEvaluableProblem<?, ?> problem = (GenericEvaluableProblem) transformationResult;
				userDataBean.addDecisionProblem(problem);
			}
			else {
				LOGGER.error("unsupported type {}", transformationResult.getClass().getSimpleName());
			}
		} catch (Exception e) {
			// Any exception from the transformation or from storing its result goes to
			// ExceptionFactory together with this logger, and the value it returns is thrown.
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}

		return new InstanciesOverviewScreen().createScreen(renderingParameters);
	}
}
