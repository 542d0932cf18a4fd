/*
 * Writes every JVM system property as XML to Smood.xml in the working directory, reads that file
 * back into a fresh table and logs both sizes and one entry at debug level so the counts can be
 * compared.
 */
package ch.selsatro.smood.prop;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestProperties {

    private static final Logger LOGGER = LoggerFactory.getLogger(TestProperties.class);

    public static final void main(String[] args) throws IOException {
        FileOutputStream fis = new FileOutputStream("Smood.xml");

        System.getProperties().storeToXML(fis, "Hello World!");
        LOGGER.debug(System.getProperties().size() + "");
        FileInputStream propInFile = new FileInputStream("Smood.xml");
        Properties loaded = new Properties();
        loaded.loadFromXML(propInFile);
        LOGGER.debug(loaded.size() + "");
        // Logs null if the table that was read back holds no such key.
        LOGGER.debug(loaded.getProperty("java.vendor.url"));
    }
}
