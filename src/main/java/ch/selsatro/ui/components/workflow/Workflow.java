/*
 * Describes a workflow as a bean plus an ordered list of screen factories, one for each step.
 */
package ch.selsatro.ui.components.workflow;

import ch.selsatro.ui.components.ScreenFactory;

import java.util.List;

public interface Workflow {

	public WorkflowBean getWorkflowBean();

	public List<? extends ScreenFactory> getScreenFactories();

}
