/*
 * Checked exception carrying an optional message, which callers of throwing methods must declare
 * or catch.
 */
package ch.selsatro.smood.constraint.exception;

public class UnresolvableConstraintException extends Exception {

	private static final long serialVersionUID = -6803693599227106307L;

	public UnresolvableConstraintException() {
		super();
	}

	public UnresolvableConstraintException(final String message) {
		super(message);
	}

}
