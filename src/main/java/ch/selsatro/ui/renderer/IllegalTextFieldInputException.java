/*
 * Unchecked exception that carries the rejected text-field value, readable through
 * getIllegalValue; it sets no message.
 */
package ch.selsatro.ui.renderer;

public class IllegalTextFieldInputException extends IllegalArgumentException {

	private final String illegalValue;

	public IllegalTextFieldInputException(String illegalValue) {
		this.illegalValue = illegalValue;
	}

	public final String getIllegalValue() {
		return illegalValue;
	}

}
