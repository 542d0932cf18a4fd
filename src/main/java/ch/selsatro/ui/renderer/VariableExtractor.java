/*
 * Strips the first two characters and the last one from an expression, turning ${name} into name.
 */
package ch.selsatro.ui.renderer;

import ch.selsatro.commons.regex.ReplacementProvider;

public class VariableExtractor implements ReplacementProvider {

	@Override
	public String getReplacementOfString(String expression) {
		return expression.substring(2, expression.length() - 1);
	}

}
