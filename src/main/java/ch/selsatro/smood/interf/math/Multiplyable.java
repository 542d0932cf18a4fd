/*
 * Declares multiplying T factors, as varargs or a collection, into a T.
 */
package ch.selsatro.smood.interf.math;

import java.util.Collection;

public interface Multiplyable<T> {
   public T mul(T... factors );
   public T mul(Collection<? extends T> factors);
}
