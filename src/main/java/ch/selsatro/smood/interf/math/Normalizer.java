/*
 * Declares one method that takes any Object and returns nothing.
 */
package ch.selsatro.smood.interf.math;

public interface Normalizer {

   public void normalize(Object object);

}
