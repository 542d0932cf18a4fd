/*
 * Gives hash codes for a boolean, an int and an object.
 */
package ch.selsatro.smood.lang;

public final class HashCodes {

    public static int hashCode(final boolean value) {
        return value ? 1231 : 1237;
    }

    public static int hashCode(final int value) {
        return value;
    }

    public static int hashCode(final Object object) {
        // Delegates to the object's own hashCode, so a null argument throws.
        return object.hashCode();
    }
}
