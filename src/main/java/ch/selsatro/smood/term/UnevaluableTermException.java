package ch.selsatro.smood.term;

/**
 * Thrown by a term that can't be evaluated to a value, like an abstract function.
 */
public class UnevaluableTermException extends RuntimeException {

	/**
	 * Fixed serial version; the class adds no state of its own.
	 */
	private static final long serialVersionUID = 1L;

	public UnevaluableTermException(final String message) {
		super(message);
	}
}
