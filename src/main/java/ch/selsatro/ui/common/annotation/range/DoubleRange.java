package ch.selsatro.ui.common.annotation.range;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * a real parameter with its bounds (included).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleRange {
	/**
	 * -Double.MAX_VALUE, since Double.MIN_VALUE is the smallest positive double, not the most
	 * negative.
	 */
	double lowerBound() default -Double.MAX_VALUE;

	double upperBound() default Double.MAX_VALUE;
}
