package ch.selsatro.ui.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * the description of a generator or transformator method, as shown in menus and lists.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Description {
	/**
	 * Kept at runtime so the description can be read by reflection.
	 */
	String value();
}
