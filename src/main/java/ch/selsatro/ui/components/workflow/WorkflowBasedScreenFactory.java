/*
 * Base class for screen factories that belong to a workflow. It keeps the workflow and the user
 * data, and it can create back and next submit buttons for a screen element from the step's index
 * in the workflow's list of screen factories.
 */
package ch.selsatro.ui.components.workflow;

import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.button.SubmitButton;
import ch.selsatro.ui.components.button.WorkflowBasedSubmitButton;

public abstract class WorkflowBasedScreenFactory implements ScreenFactory {

	private final Workflow workflow;

	private final UserDataBean userDataBean;

	public WorkflowBasedScreenFactory(Workflow workflow, UserDataBean userDataBean) {
		this.workflow = workflow;
		this.userDataBean = userDataBean;
	}

	protected final Workflow getWorkflow() {
		return workflow;
	}

	protected final UserDataBean getUserDataBean() {
		return userDataBean;
	}

	/**
	 * A step index is a position in getScreenFactories(). Step 0 gets no back button and the last
	 * step gets no next button; each button is built with guiElement and the target step. Example:
	 * with 3 factories, step 1 gets back to 0 and next to 2, while step 2 gets only back to 1.
	 */
	protected final void addSubmitButtonsIfRequired(ChildedGuiElement<Object> guiElement, int workflowStep) {
		if (workflowStep > 0) {
			SubmitButton previous = new WorkflowBasedSubmitButton("${back}", this, workflow, workflowStep - 1,
					guiElement);
			previous.setKeyInsteadOfClick("b");
		}
		if (workflowStep < getWorkflow().getScreenFactories().size() - 1) {
			SubmitButton next = new WorkflowBasedSubmitButton("${next}", this, workflow, workflowStep + 1, guiElement);
			next.setKeyInsteadOfClick("enter");
		}
	}

}
