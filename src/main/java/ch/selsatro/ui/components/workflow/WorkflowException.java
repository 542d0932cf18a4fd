/*
 * Unchecked workflow failure, carrying only a message.
 */
package ch.selsatro.ui.components.workflow;

public class WorkflowException extends RuntimeException {

	public WorkflowException(String message) {
		super(message);
	}
}
