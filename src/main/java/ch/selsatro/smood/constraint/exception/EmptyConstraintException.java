/*
 * Unchecked exception with an optional message, so methods that throw it need not declare it.
 */
package ch.selsatro.smood.constraint.exception;

public class EmptyConstraintException extends RuntimeException {

	private static final long serialVersionUID = 606077123803475540L;

	public EmptyConstraintException() {
		super();
	}

	public EmptyConstraintException(final String message) {
		super(message);
	}

}
