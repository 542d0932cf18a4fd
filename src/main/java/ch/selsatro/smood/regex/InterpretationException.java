package ch.selsatro.smood.regex;

/**
 * Thrown by a {@link StringInterpreter} for a text it can't interprete.
 */
public class InterpretationException extends Exception {

	/**
	 * A fixed serial version keeps serialized instances readable while the class stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	public InterpretationException(final String message) {
		super(message);
	}
}
