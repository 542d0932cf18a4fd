/*
 * Keeps the workflow bean and the user data bean given at construction in final fields and returns
 * them through final getters; subclasses still have to supply the screen factories.
 */
package ch.selsatro.ui.components.workflow;

import ch.selsatro.ui.common.UserDataBean;

public abstract class AbstractWorkflow<W extends WorkflowBean, U extends UserDataBean> implements Workflow {

	private final W workflowBean;
	private final U userDataBean;

	public AbstractWorkflow(W workflowBean, U userDataBean) {
		this.workflowBean = workflowBean;
		this.userDataBean = userDataBean;
	}

	@Override
	public final W getWorkflowBean() {
		return workflowBean;
	}

	public final U getUserDataBean() {
		return userDataBean;
	}

}
