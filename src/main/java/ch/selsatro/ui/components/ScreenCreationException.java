/*
 * Unchecked failure to build a screen, carrying only a message.
 */
package ch.selsatro.ui.components;

public class ScreenCreationException extends RuntimeException {

	public ScreenCreationException(String message) {
		super(message);
	}
}
