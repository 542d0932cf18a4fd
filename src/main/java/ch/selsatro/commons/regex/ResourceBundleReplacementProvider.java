/*
 * Replaces a string by looking it up as a key in the given resource bundle;
 * ResourceBundle.getString throws MissingResourceException for an absent key.
 */
package ch.selsatro.commons.regex;

import java.util.ResourceBundle;

public class ResourceBundleReplacementProvider implements ReplacementProvider {
    private final ResourceBundle resourceBundle;

    public ResourceBundleReplacementProvider(ResourceBundle resourceBundle) {
        super();
        this.resourceBundle = resourceBundle;
    }

    @Override
    public String getReplacementOfString(String string) {
        return resourceBundle.getString(string);
    }

}
