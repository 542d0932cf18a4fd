/*
 * Renders the overview screen from the AppUserDataBean held in the rendering parameters. With no
 * stored instances it shows only a hint text. Otherwise it shows any pending error texts, a
 * drop-down of the stored problem views and three buttons: view details, transform and solve. All
 * three actions are given the same DropDownList: the details factory directly, and the transform
 * and solve workflows through their workflow beans. Each action therefore works from the one list
 * in which the user picks an entry.
 */
package ch.selsatro.smood.app.ui.gui.app;

import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.smood.app.ui.gui.app.solve.AlgorithmWorkflow;
import ch.selsatro.smood.app.ui.gui.app.solve.AlgorithmWorkflowBean;
import ch.selsatro.smood.app.ui.gui.app.transform.TransformWorkflow;
import ch.selsatro.smood.app.ui.gui.app.transform.TransformWorkflowBean;
import ch.selsatro.smood.app.ui.gui.app.viewdetails.ViewDetailsScreenFactory;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.components.button.MapBasedSubmitButton;
import ch.selsatro.ui.components.button.SubmitButton;
import ch.selsatro.ui.components.button.WorkflowBasedSubmitButton;
import ch.selsatro.ui.components.css.enums.HorizontalAlignment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstanciesOverviewScreen implements ScreenFactory
{

	private static final Logger LOGGER = LoggerFactory.getLogger(InstanciesOverviewScreen.class);

	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters)
	{
		Screen screen = new Screen("${overview.of.the.instancies}", null);
		screen.setCssValues("background-color: white;");

		// The cast assumes the session bean is an AppUserDataBean; any other bean type fails here
		// with a ClassCastException.
		AppUserDataBean userDataBean = (AppUserDataBean) renderingParameters.getUserDataBean();
		if (userDataBean.getProblemInstances().isEmpty())
		{
			new Text("${no.instances.create.new.instances}", screen);
			// The colour is set on the screen itself, not on the hint text.
			screen.setCssValues("color: #800000;"); // maroon
		}
		else
		{
			LayoutTable layoutTable = new LayoutTable(1, "", screen);
			layoutTable.getStylesheet().setHorizontalAlignment(HorizontalAlignment.CENTER);

			// Runs before the drop-down is added, so pending messages appear above it. The handler
			// clears the bean's error list, so each message is shown only once.
			ErrorTextsHandler.handleErrorTexts(userDataBean, layoutTable);

			new Text("${your.generated.instancies}", layoutTable);
			// The drop-down is fed the bean's own views list, so it shows the order that
			// AppUserDataBean keeps for that list.
			DropDownList<ProblemView> problemViews = new DropDownList<>(userDataBean.getViews(),
					"generated instancies", layoutTable);

			// view details submit button
			Map<String, ScreenFactory> actionMap = new LinkedHashMap<>();
			// The map links the "success" outcome to a details screen built around this drop-down;
			// LinkedHashMap keeps the insertion order of the entries.
			actionMap.put("success", new ViewDetailsScreenFactory(problemViews));
			SubmitButton viewDetailsButton = new MapBasedSubmitButton("${view.details}", this, actionMap, layoutTable);
			boolean disableViewDetails = userDataBean.getProblemInstances().isEmpty();
			viewDetailsButton.setDisabled(disableViewDetails);
			LOGGER.debug("Transform button will be disabled: {}. Number of instancies in pool: {}",
					disableViewDetails, userDataBean.getProblemInstances().size());

			// transform button
			TransformWorkflow transformWorkflow = new TransformWorkflow(userDataBean);
			TransformWorkflowBean transformWorkflowBean = transformWorkflow.getWorkflowBean();
			transformWorkflowBean.setProblemViews(problemViews);
			SubmitButton transformButton = new WorkflowBasedSubmitButton("${transform}", this, transformWorkflow, 0,
					layoutTable);
			boolean disableTransform = userDataBean.getProblemInstances().isEmpty();
			transformButton.setDisabled(disableTransform);
			LOGGER.debug("Transform button will be disabled: {}. Number of instancies in pool: {}", disableTransform,
					userDataBean.getProblemInstances().size());

			// solve button
			AlgorithmWorkflow algorithmWorkflow = new AlgorithmWorkflow(userDataBean, this);
			AlgorithmWorkflowBean algorithmWorkflowBean = algorithmWorkflow.getWorkflowBean();
			algorithmWorkflowBean.setDecisionProblemViews(problemViews);
			SubmitButton solveButton = new WorkflowBasedSubmitButton("${solve}", this, algorithmWorkflow, 0, layoutTable);
			boolean disableSolve = userDataBean.getProblemInstances().isEmpty();
			solveButton.setDisabled(disableSolve);
			LOGGER.debug("Solve button will be disabled: {}. Number of instancies in pool: {}", disableSolve,
					userDataBean.getProblemInstances().size());
		}

		return screen;
	}

}
