/*
 * Checked exception with optional message text; any method throwing it must declare it in its
 * signature.
 */
package ch.selsatro.smood.constraint.exception;

public class UnsatisfiableConstraintException extends Exception {

	private static final long serialVersionUID = -8787095085316469988L;

	public UnsatisfiableConstraintException() {
		super();
	}

	public UnsatisfiableConstraintException(final String message) {
		super(message);
	}

}
