/*
 * Declares addTo, which takes a T and returns nothing.
 */
package ch.selsatro.smood.interf.math;

public interface InPlaceAddable<T> {
   public void addTo(T results);
}
