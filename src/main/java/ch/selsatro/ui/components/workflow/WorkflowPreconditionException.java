/*
 * Checked exception type for workflow preconditions, built with or without a message.
 */
package ch.selsatro.ui.components.workflow;

public class WorkflowPreconditionException extends Exception {

	public WorkflowPreconditionException() {
	}

	public WorkflowPreconditionException(String message) {
		super(message);
	}

}
