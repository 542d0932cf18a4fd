/*
 * Builds the first workflow screen, where the user picks a transformator for the problem chosen in
 * the problem-view dropdown. It asks IntelligentProblemSolver which registered transformators suit
 * that problem, keeps only those whose output is not a Point, and offers them in a dropdown. The
 * dropdown and the problem are stored in the shared TransformWorkflowBean, where the parameter and
 * result screens read them, so this screen has to be created before those.
 */
package ch.selsatro.smood.app.ui.gui.app.transform;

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

public class TransformSelectionScreenFactory extends WorkflowBasedScreenFactory {

	private static final Logger LOGGER = LoggerFactory.getLogger(TransformSelectionScreenFactory.class);

	private final TransformWorkflowBean workflowBean;

	public TransformSelectionScreenFactory(TransformWorkflow workflow, UserDataBean userDataBean,
			TransformWorkflowBean workflowBean) {
		super(workflow, userDataBean);
		this.workflowBean = workflowBean;
	}

	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		ProblemView problemView = renderingParameters.getSelectedItemOfDropDownList(workflowBean.getProblemViews());
		// A missing problem view stops the workflow, reported with the no.transformator.selected
		// message key.
		if (problemView == null) {
			throw new WorkflowException("${no.transformator.selected}");
		}

		Screen screen = new Screen("${transformator.selection}", null);
		screen.setCssValues("background-color: white;");

		ErrorTextsHandler.handleErrorTexts(renderingParameters.getUserDataBean(), screen);

		LayoutTable layoutTable1 = new LayoutTable(1, "", screen);
		new Text("${please.select.transformator}", layoutTable1);

		List<Transformator<Object, Object>> suitableTransformators = IntelligentProblemSolver
				.findSuitableTransformators(problemView.getProblem(),
						IntelligentProblemSolver.TRANSFORMATORS);

		List<Transformator<Object, Object>> transformators = new ArrayList<>();
		for (Transformator<Object, Object> transformator : suitableTransformators) {
			// Transformators producing a Point are skipped, since the result screen only keeps
			// results that are GenericEvaluableProblem instances; all others keep their original
			// order.
			if (transformator.outputProblem().equals(Point.class)) {
				// do nothing
			}
			else {
				transformators.add(transformator);
			}
		}
		DropDownList<Transformator<Object, Object>> transformatorsDropDownList = new DropDownList<>(transformators,
				"",
				layoutTable1);
		// The dropdown itself is stored rather than a choice, so later screens can ask their
		// rendering parameters which entry was selected.
		workflowBean.setTransformators(transformatorsDropDownList);

		workflowBean.setProblem(problemView.getProblem());

		// Index 0 here matches this factory's position in TransformWorkflow's list of screen
		// factories.
		addSubmitButtonsIfRequired(layoutTable1, 0);

		return screen;
	}

}
