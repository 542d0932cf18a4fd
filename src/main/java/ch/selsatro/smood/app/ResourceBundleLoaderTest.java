/*
 * Prints the welcome.name entry of the shared bundle to standard output.
 */
package ch.selsatro.smood.app;

public class ResourceBundleLoaderTest {
    public static void main(String[] args) {
        System.out.println(ResourceBundleProvider.BUNDLE.getString("welcome.name"));
    }
}
