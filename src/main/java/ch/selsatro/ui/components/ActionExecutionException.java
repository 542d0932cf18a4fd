/*
 * Unchecked wrapper that reuses its cause's message; the cause must not be null.
 */
package ch.selsatro.ui.components;

public class ActionExecutionException extends RuntimeException {

	public ActionExecutionException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
