package ch.selsatro.ui.common;

import ch.selsatro.ui.renderer.IllegalTextFieldInputException;

import java.io.File;

/**
 * turns the text that a user typed into a value of a parameter's type.
 */
public class StringHelperFunctions {

	private StringHelperFunctions() {
	}

	/**
	 * @throws IllegalTextFieldInputException
	 *             if the text is no value of the type
	 */
	public static <T> T interpreteString(String text, Class<T> type) {
		// null is read as empty text, which fails for numbers and gives false for Boolean.
		String trimmed = text == null ? "" : text.trim();
		try {
			if (type.equals(Integer.class)) {
				return type.cast(Integer.valueOf(trimmed));
			} else if (type.equals(Long.class)) {
				return type.cast(Long.valueOf(trimmed));
			} else if (type.equals(Double.class)) {
				return type.cast(Double.valueOf(trimmed));
			} else if (type.equals(Boolean.class)) {
				// Never fails: any text other than "true", ignoring case, gives false.
				return type.cast(Boolean.valueOf(trimmed));
			} else if (type.equals(File.class)) {
				return type.cast(new File(trimmed));
			} else if (type.equals(String.class)) {
				// Strings keep the untrimmed text, null included.
				return type.cast(text);
			}
		} catch (NumberFormatException e) {
			throw new IllegalTextFieldInputException(text);
		}
		// Reached only for types not handled above.
		throw new IllegalArgumentException("unsupported type " + type.getCanonicalName() + " !");
	}
}
