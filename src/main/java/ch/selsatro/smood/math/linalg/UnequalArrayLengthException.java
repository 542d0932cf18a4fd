package ch.selsatro.smood.math.linalg;

/**
 * A checked exception signalling that arrays expected to have the same length differ. Callers must
 * catch it or declare it.
 */
public class UnequalArrayLengthException extends Exception {

	/**
	 * A fixed serialization id. Changing it stops instances serialized earlier from being
	 * deserialized.
	 */
	private static final long serialVersionUID = -711824124361647428L;

	/**
	 * Constructs a new {@code UnequalArrayLengthException} that includes the current stack trace. This defauls construtor does not leave an error
	 * message.
	 */
	public UnequalArrayLengthException() {
		super();
	}

	/**
	 * Constructs a new {@code UnequalArrayLengthException} with the given message and current stack trace.
	 * 
	 * @param message
	 *            the detail message for the exception.
	 */
	public UnequalArrayLengthException(final String message) {
		super(message);
	}

	/**
	 * Constructs a new {@code UnequalArrayLengthException} with the given message, cause and current stack trace.
	 * 
	 * @param message
	 *            the detail message for the exception.
	 * @param cause
	 *            the Throwable that caused this exception.
	 */
	public UnequalArrayLengthException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs a new {@code UnequalArrayLengthException} with the given cause and a detail message of ({@code cause==null ? null :
	 * cause.toString()}).
	 * 
	 * @param cause
	 *            the Throwable that caused this exception.
	 */
	public UnequalArrayLengthException(final Throwable cause) {
		super(cause);
	}
}
