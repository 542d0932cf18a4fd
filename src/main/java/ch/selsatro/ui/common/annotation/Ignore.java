package ch.selsatro.ui.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * a parameter that the user is not asked for.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Ignore {
}
