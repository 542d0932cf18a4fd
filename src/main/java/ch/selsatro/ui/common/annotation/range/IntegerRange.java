package ch.selsatro.ui.common.annotation.range;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * an integer parameter with its bounds (included); not negative unless said otherwise.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IntegerRange {
	/**
	 * A negative lower bound has to be set explicitly; the default excludes it.
	 */
	int lowerBound() default 0;

	int upperBound() default Integer.MAX_VALUE;
}
