/*
 * Declares subTo, which takes a T subtrahend and returns nothing.
 */
package ch.selsatro.smood.interf.math;

public interface InPlaceSubtractable<T> {
   public void subTo(T subSubtrahend);
}
