/*
 * Loads a properties table from the class-path resource Smood.xml once, when the class is
 * initialized, and serves its entries by key through a shared static field and a lookup method.
 */
package ch.selsatro.smood.prop;

import ch.selsatro.commons.error.ExceptionFactory;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PropertiesContainer {

    private static final Logger LOGGER = LoggerFactory.getLogger(PropertiesContainer.class);

    public static final Properties SMOOD_PROPERTIES;

    /*Static intialization*/
    static {
        SMOOD_PROPERTIES = new Properties();
        try {
            // loadFromXML closes the stream when it returns; a missing resource gives a null
            // stream, which it rejects with a NullPointerException caught below.
            SMOOD_PROPERTIES.loadFromXML(PropertiesContainer.class.getClassLoader().getResourceAsStream("Smood.xml"));
        } catch (Throwable t) {
            // Any failure is passed with the logger to ExceptionFactory and thrown from the static
            // block, so the class fails to initialize.
            throw ExceptionFactory.throwAssertionError(t, LOGGER);
        }
    }

    /**
     * Returns null when the key is absent.
     */
    public static final String getTextForKey(String key) {
        return SMOOD_PROPERTIES.getProperty(key);
    }

    
}
