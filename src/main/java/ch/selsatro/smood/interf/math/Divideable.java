/*
 * Declares dividing by a denominator of type T, yielding a T.
 */
package ch.selsatro.smood.interf.math;

public interface Divideable<T> {
   public T div(T denominator);
}
