package ch.selsatro.ui.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * the name under which a parameter is shown (a text or a key of the properties).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Name {
	/**
	 * Kept at runtime so the name can be read by reflection.
	 */
	String value();
}
