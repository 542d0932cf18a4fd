/*
 * Declares subtracting a subtrahend of type T, yielding a T.
 */
package ch.selsatro.smood.interf.math;

public interface Subtractable<T> {
   public T sub(T subtrahend);
}
