/*
 * Builds the first screen of the solve workflow. It takes the problem behind the problem view the
 * user selected and asks IntelligentProblemSolver which of its transformators suit that problem.
 * Only those producing a Point are offered in a new drop-down. That drop-down and the problem are
 * written into the shared bean, where the parameter and result screens read them. The problem-view
 * drop-down must already be in the bean, set through setDecisionProblemViews, before this screen
 * is built.
 */
package ch.selsatro.smood.app.ui.gui.app.solve;

import ch.selsatro.smood.app.ui.IntelligentProblemSolver;
import ch.selsatro.smood.app.ui.gui.app.ErrorTextsHandler;
import ch.selsatro.smood.app.ui.gui.app.ProblemView;
import ch.selsatro.smood.app.ui.gui.app.trans.Transformator;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.components.workflow.WorkflowBasedScreenFactory;
import ch.selsatro.ui.components.workflow.WorkflowException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlgorithmSelectionScreenFactory extends WorkflowBasedScreenFactory
{

	private static final Logger LOGGER = LoggerFactory.getLogger(AlgorithmSelectionScreenFactory.class);

	private final AlgorithmWorkflowBean workflowBean;

	public AlgorithmSelectionScreenFactory(AlgorithmWorkflow workflow, UserDataBean userDataBean,
			AlgorithmWorkflowBean workflowBean)
	{
		super(workflow, userDataBean);
		this.workflowBean = workflowBean;
	}

	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters)
	{
		final ProblemView decisionProblemView = renderingParameters.getSelectedItemOfDropDownList(workflowBean
				.getProblemViews());
		Screen screen = new Screen("${algorithm.selection}", null);
		screen.setCssValues("background-color: white;");
		if (decisionProblemView == null)
		{
			// The check throws before any error texts or fields are added to the screen.
			throw new WorkflowException("${no.algorithm.selected}");
		}
		ErrorTextsHandler.handleErrorTexts(getUserDataBean(), screen);

		LayoutTable layoutTable = new LayoutTable(1, "", screen);
		new Text("${please.select.algorithm}", layoutTable);

		// This narrows the shared TRANSFORMATORS list to the ones that suit the selected problem.
		final List<Transformator<Object, Object>> suitableTransformators = IntelligentProblemSolver
				.findSuitableTransformators(decisionProblemView.getProblem(), IntelligentProblemSolver.TRANSFORMATORS);
		List<Transformator<Object, Object>> algorithms = new ArrayList<Transformator<Object, Object>>();
		for (Transformator<Object, Object> transformator : suitableTransformators)
		{
			// The result screen casts the transformed output to Point, so only transformators
			// whose output is Point.class are kept.
			if (transformator.outputProblem().equals(Point.class))
			{
				algorithms.add(transformator);
			}
		}
		DropDownList<Transformator<Object, Object>> transformators = new DropDownList<Transformator<Object, Object>>(
				algorithms, "", layoutTable);
		// Both values are stored on each rendering, so showing this screen again replaces the
		// drop-down and problem that the later screens read.
		workflowBean.setTransformators(transformators);
		workflowBean.setProblem(decisionProblemView.getProblem());

		addSubmitButtonsIfRequired(layoutTable, 0);
		return screen;
	}

}
