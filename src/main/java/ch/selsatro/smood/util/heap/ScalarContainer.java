/*
 * Anything that can report the set of scalar values it holds.
 */
package ch.selsatro.smood.util.heap;

import java.util.Set;

public interface ScalarContainer<T>
{

    public Set<T> getScalarValues();

}
