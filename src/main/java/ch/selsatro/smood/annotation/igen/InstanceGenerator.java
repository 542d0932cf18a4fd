/*
 * Marker annotation retained at runtime for reflective lookup.
 */
package ch.selsatro.smood.annotation.igen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InstanceGenerator {

}
