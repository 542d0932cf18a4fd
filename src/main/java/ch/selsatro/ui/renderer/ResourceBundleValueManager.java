/*
 * Translates a string containing ${key} expressions with a ResourceBundle. It extracts the
 * expressions, strips their delimiters, looks each key up, and then interleaves the literal text
 * between expressions with the translations. Without a bundle, or when a lookup throws
 * MissingResourceException, the input string is returned unchanged.
 */
package ch.selsatro.ui.renderer;

import ch.selsatro.commons.regex.RegexHelper;
import ch.selsatro.commons.regex.ReplacementProviders;
import ch.selsatro.commons.regex.ResourceBundleReplacementProvider;

import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceBundleValueManager {

	/**
	 * Matches ${, then any run of characters other than }, then a closing }, so expressions cannot
	 * nest.
	 */
	static final String EXPRESSION_SYNTAX = Pattern.quote("${") + "[^" + Pattern.quote("}") + "]" + "*"
			+ Pattern.quote("}");

	private static final Logger LOGGER = LoggerFactory.getLogger(ResourceBundleValueManager.class);

	/**
	 * this method takes a String from the user and translates them with the ui
	 * language ResourceBundle, if possible.
	 */
	public static String manageResourceBundleValue(String key, ResourceBundle resourceBundle) {
		if (key.startsWith("${${")) {
			throw new IllegalArgumentException(key);
		}
		LOGGER.debug("key: {}", key);
		String translatedString;
		if (resourceBundle != null) {
			try {
				// string to be returned:
				StringBuilder sb = new StringBuilder();
				List<String> expressions = RegexHelper.extractAllGroups(key, EXPRESSION_SYNTAX);
				LOGGER.trace("expressions: {}", expressions);
				if (expressions.isEmpty()) {
					LOGGER.info("text {} is maybe not internationalized!", key);
				}
				List<String> variables = ReplacementProviders.replaceAll(expressions, new VariableExtractor());
				LOGGER.trace("variables: {}", variables);
				List<String> replacements = ReplacementProviders.replaceAll(variables,
						new ResourceBundleReplacementProvider(resourceBundle));
				LOGGER.trace("replacements: {}", replacements);
				// split drops trailing empty strings and yields a leading empty string when the
				// key starts with an expression, so literals and replacements line up by index.
				// Example: "${a} x ${b}" gives literals ["", " x "] and replacements [A, B],
				// reassembled as "A x B".
				List<String> nonExpressions = Arrays.asList(key.split(EXPRESSION_SYNTAX));
				LOGGER.trace("non-expression: {}", nonExpressions);
				// now we reassemble the translated string.
				for (int i = 0; i < Math.max(replacements.size(), nonExpressions.size()); i++) {
					copyIfAllowed(sb, nonExpressions, i);
					copyIfAllowed(sb, replacements, i);
				}
				translatedString = sb.toString();
				LOGGER.debug("translated string: {}", translatedString);
			} catch (MissingResourceException e) {
				LOGGER.error("key \"{}\" not found in ressource bundle!", key);
				translatedString = key;
			}
		} else {
			translatedString = key;
		}
		return translatedString;
	}

	private static void copyIfAllowed(StringBuilder sb, List<String> list, int position) {
		if (position < list.size()) {
			sb.append(list.get(position));
		}
	}
}
