/*
 * Loads the application properties from the classpath XML resource Smood-App.xml once, when the
 * class initialises, and serves key lookups from them.
 */
package ch.selsatro.smood.app;

import ch.selsatro.commons.error.ExceptionFactory;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppPropertiesContainer {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppPropertiesContainer.class);

    public static final Properties SMOOD_APP_PROPERTIES = new Properties();

    static {
        // Any failure, such as a missing file or a missing smood-app-bundle bundle, is logged and
        // rethrown as AssertionError, so the class fails to initialise and its first use raises
        // ExceptionInInitializerError.
        try {
            SMOOD_APP_PROPERTIES.loadFromXML(AppPropertiesContainer.class.getClassLoader().getResourceAsStream(
                    "Smood-App.xml"));
            // now check if the resource bundles also exist
            ResourceBundle.getBundle("smood-app-bundle", Locale.getDefault());
        } catch (Throwable t) {
            throw ExceptionFactory.throwAssertionError(t, LOGGER);
        }

    }

    public static final String getTextForKey(String key) {
        // Returns null for an unknown key.
        return SMOOD_APP_PROPERTIES.getProperty(key);
    }
}
