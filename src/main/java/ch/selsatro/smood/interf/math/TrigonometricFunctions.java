/*
 * Declares three trigonometric functions and their inverses, each returning T.
 */
package ch.selsatro.smood.interf.math;

public interface TrigonometricFunctions<T> {
   public T sin();
   public T cos();
   public T tan();
   public T arcsin();
   public T arccos();
   public T arctan();
}
