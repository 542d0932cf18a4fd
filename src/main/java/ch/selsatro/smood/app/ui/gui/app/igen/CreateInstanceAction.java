/*
 * Action run when the parameter form for one instance generator is submitted. It reads a value for
 * each of the generator's parameters from the submission and rejects nulls. It then asks the
 * generator for an instance, casts it to DecisionProblem and adds it to the user's
 * AppUserDataBean. Failures are rethrown as ActionExecutionException.
 */
package ch.selsatro.smood.app.ui.gui.app.igen;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.smood.app.ui.gui.app.ParameterFactory;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.components.Action;
import ch.selsatro.ui.components.ActionExecutionException;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreateInstanceAction implements Action {

	/**
	 * Its parameter set decides which values are read, and the same generator then builds the
	 * instance from them.
	 */
	private final InstanceGenerator<Object> instanceGenerator;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateInstanceAction.class);

	public CreateInstanceAction(final InstanceGenerator<Object> instanceGenerator) {
		this.instanceGenerator = instanceGenerator;
		LOGGER.debug("received instance generator: {}", instanceGenerator);
	}

	@Override
	public void execute(final UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		Set<ComparableParameter<?>> comparableParametersToRetrieve = instanceGenerator
				.getComparableParameters();
		try {
			// Any IllegalArgumentException raised in this block is caught at the end, where
			// renderingParameters.illegalValues() is logged.
			Map<String, Object> retrievedValues = ParameterFactory.retrieveParameters(
				comparableParametersToRetrieve,
				renderingParameters,
				renderingParameters.illegalValues(),
				renderingParameters.oldValues());
			// Each value is checked under its parameter name before the generator sees it.
			for (Map.Entry<String, Object> entry : retrievedValues.entrySet()) {
				ExceptionFactory.checkForNullInArgument(entry.getValue(), entry.getKey(), LOGGER);
			}
			DecisionProblem<?, ?, ?> decProblem;
			try {
				// The cast sits inside this try, so a result that is not a DecisionProblem is
				// wrapped in ActionExecutionException like any generator failure.
				decProblem = (DecisionProblem<?, ?, ?>) this.instanceGenerator.createInstance(retrievedValues);
			} catch (final Exception e) {
				LOGGER.error(e.toString());
				throw new ActionExecutionException(e);
			}
			LOGGER.debug("created decision problem: {}", decProblem);
			// The user data bean is assumed to be an AppUserDataBean.
			AppUserDataBean userDataBean = (AppUserDataBean) renderingParameters.getUserDataBean();
			userDataBean.addDecisionProblem(decProblem);
		} catch (IllegalArgumentException e) {
			LOGGER.warn("illegal value: {}", renderingParameters.illegalValues());
			throw new ActionExecutionException(e);
		}

	}

}
