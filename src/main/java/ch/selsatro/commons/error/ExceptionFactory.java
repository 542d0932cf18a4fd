/*
 * Logs an error message through the caller's logger and builds the matching exception. The
 * throw-named methods only return the error, so callers put throw in front. The null checks throw
 * IllegalArgumentException for arguments or AssertionError for internal values, each with the text
 * "<name> was null!".
 */
package ch.selsatro.commons.error;

import java.util.Arrays;

import org.slf4j.Logger;

public class ExceptionFactory {

    public static void checkForNullInArgument(Object value, String argumentName, Logger LOGGER) {
        if (value == null) {
            String errorText = argumentName + " was null!";
            throw throwIllegalArgumentException(errorText, LOGGER);
        }
    }

    public static IllegalArgumentException throwIllegalArgumentException(String errorText, Logger LOGGER) {
        LOGGER.error(errorText);
        return new IllegalArgumentException(errorText);
    }

    public static void checkForNullInternaly(Object value, String argumentName, Logger LOGGER) {
        if (value == null) {
            throw throwAssertionError(argumentName + " was null!", LOGGER);
        }
    }

    /**
     * @return AssertionError with comprehensive description
     */
    public static AssertionError throwAssertionError(Throwable throwable, Logger LOGGER) {
        // The message is followed by the stack trace frames in Arrays.toString form; a null
        // message shows as "null".
        return throwAssertionError(throwable.getMessage() + " @: " + Arrays.toString(throwable.getStackTrace()), LOGGER);
    }

    public static AssertionError throwAssertionError(String errorText, Logger LOGGER) {
        LOGGER.error(errorText);
        return new AssertionError(errorText);
    }
}
