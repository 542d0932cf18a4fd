/*
 * Declares adding T terms, as varargs or a collection, into a T.
 */
package ch.selsatro.smood.interf.math;

import java.util.Collection;

public interface Addable<T> {
   public T add(T... terms );
   public T add(Collection<? extends T> terms);
}
