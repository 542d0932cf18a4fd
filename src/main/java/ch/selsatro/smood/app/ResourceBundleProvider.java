package ch.selsatro.smood.app;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Serves the texts of the program's screens: the {@code smood-app-bundle} resource bundle of the default locale.
 */
public final class ResourceBundleProvider {

	/**
	 * Resolved once, when the class is first used, with the default locale of that moment.
	 */
	public static final ResourceBundle BUNDLE = ResourceBundle.getBundle("smood-app-bundle", Locale.getDefault());

	private ResourceBundleProvider() {
	}
}
