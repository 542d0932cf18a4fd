/*
 * Checked exception with an optional message; callers must declare or catch it.
 */
package ch.selsatro.smood.constraint.exception;

public class TautologyException extends Exception {

	private static final long serialVersionUID = -5653264340005287536L;

	public TautologyException() {
		super();
	}

	public TautologyException(final String message) {
		super(message);
	}

}
