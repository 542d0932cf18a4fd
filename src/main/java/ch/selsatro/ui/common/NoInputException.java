/*
 * A checked exception that carries only a message.
 */
package ch.selsatro.ui.common;

public class NoInputException extends Exception {

	public NoInputException(String message) {
		super(message);
	}
}
