/*
 * Runs the chosen algorithm on the problem stored in the workflow bean and shows the outcome as
 * the last screen of the workflow. It relies on the selection screen having stored the
 * transformator drop-down and the problem. It reads the parameter screen's inputs back through
 * ParameterFactory, using the same transformator's parameter set. An unsatisfiable instance is
 * shown as a red message, and any other failure of the transformation is rethrown as an assertion
 * error. A solved instance is shown as the solution's evaluation, followed by a table of variables
 * and their values.
 */
package ch.selsatro.smood.app.ui.gui.app.solve;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.app.ui.gui.app.ParameterFactory;
import ch.selsatro.smood.app.ui.gui.app.trans.Transformator;
import ch.selsatro.smood.da.bta.MissionAbortedException;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.Span;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.components.workflow.WorkflowBasedScreenFactory;
import ch.selsatro.ui.components.workflow.WorkflowException;

import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlgorithmResultScreenFactory extends WorkflowBasedScreenFactory
{
	private static final Logger LOGGER = LoggerFactory.getLogger(AlgorithmResultScreenFactory.class);

	private final AlgorithmWorkflowBean workflowBean;

	public AlgorithmResultScreenFactory(AlgorithmWorkflow workflow, UserDataBean userDataBean,
			AlgorithmWorkflowBean workflowBean)
	{
		super(workflow, userDataBean);
		this.workflowBean = workflowBean;
	}

	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters)
	{
		// This starts true and is set to false only when the transformator throws
		// UnsatisfiableInstanceException. The flag decides which branch builds the screen below.
		boolean satisfiable = true;
		Transformator<Object, Object> transformator = renderingParameters.getSelectedItemOfDropDownList(workflowBean
				.getTransformators());
		if (transformator == null)
		{
			throw new WorkflowException("${no.transformator.selected}");
		}
		// This is the parameter set that the parameter screen built its fields from, so the values
		// are read back for those same fields.
		Set<ComparableParameter<?>> comparableParametersToRetrieve = transformator.getComparableParameters();
		Map<String, Object> retrievedValues = ParameterFactory.retrieveParameters(comparableParametersToRetrieve,
				renderingParameters, renderingParameters.illegalValues(), renderingParameters.oldValues());

		Point<?, ?> solution = null;
		try
		{
			// The cast to Point holds because the selection screen only offers transformators
			// whose outputProblem is Point.class.
			solution = (Point<?, ?>) transformator.transform(workflowBean.getProblem(), retrievedValues);
		}
		catch (MissionAbortedException e)
		{
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
		catch (UnsatisfiableInstanceException e)
		{
			// The solution stays null here. The flag keeps the satisfiable branch, which
			// dereferences the solution, from running.
			satisfiable = false;
		}
		catch (Exception e)
		{
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
		LOGGER.debug("instance is satisfiable: {}", satisfiable);

		Screen screen = new Screen("${solution.screen}", null);
		screen.setCssValues("background-color: white;");

		Span span = new Span("long list", screen);
		screen.setCssValues("overflow: auto;");
		LayoutTable spanLayoutTable = new LayoutTable(1, "", span);

		if (satisfiable)
		{
			LOGGER.debug("problem: {}", workflowBean.getProblem());
			// Copying into a TreeMap puts the table rows in the keys' natural order. The keys must
			// be mutually comparable, or the TreeMap constructor throws ClassCastException.
			SortedMap<Object, Object> solutionAsMap = new TreeMap<Object, Object>(solution.asMap());
			LOGGER.debug("solution as map: {}", solutionAsMap);
			Object value = null;
			// A decision problem yields the result of isFeasible, and a single-objective
			// optimization problem yields its objective value. Any other problem type leaves value
			// null.
			if (workflowBean.getProblem() instanceof DecisionProblem)
			{
				value = ((DecisionProblem) workflowBean.getProblem()).isFeasible(solution);
				LOGGER.debug("problem is instance of {}", DecisionProblem.class.getSimpleName());
			}
			else if (workflowBean.getProblem() instanceof SingleObjectiveOptimizationProblem)
			{
				value = ((SingleObjectiveOptimizationProblem) workflowBean.getProblem())
						.valueOf(solution);
				LOGGER.debug("problem is instance of {}", SingleObjectiveOptimizationProblem.class.getSimpleName());
			}
			if (value != null)
			{
				// The value is joined by string concatenation, so it appears in its toString form.
				Text valueText = new Text("${value.of.solution}: " + value, spanLayoutTable);
				valueText.setCssValues("color: blue");
				new Text("${found.solution}", spanLayoutTable);
				LayoutTable solutionLayoutTable = new LayoutTable(2, "", spanLayoutTable);
				Text variableHeader = new Text("${variable}", solutionLayoutTable);
				variableHeader.setCssValues("font-weight: bold; color: #008000; vertical-align: middle;");
				Text variableValue = new Text("${value}", solutionLayoutTable);
				variableValue.setCssValues("font-weight: bold; color: #008000; vertical-align: middle;");
				// Each solution entry adds one row in sorted key order. Both cells call toString,
				// so a null key or value would throw NullPointerException.
				for (Map.Entry<Object, Object> entry : solutionAsMap.entrySet())
				{
					Text keyText = new Text(entry.getKey().toString(), solutionLayoutTable);
					keyText.setCssValues("font-weight: bold; color: #008000; min-width: 150px; min-height: 15px");
					Text entryValueText = new Text(entry.getValue().toString(), solutionLayoutTable);
					entryValueText.setCssValues("font-style: italic; color: #008000;  min-width: 150px; min-height: 15px");
				}
			}
			else
			{
				// This is reached when the problem is neither a DecisionProblem nor a
				// SingleObjectiveOptimizationProblem, so such problems cannot be shown.
				throw new IllegalStateException();
			}
		}
		else
		{
			Text text = new Text("instance is unsatisfiable!", spanLayoutTable);
			text.setCssValues("color: red;");
		}
		return screen;
	}

}
