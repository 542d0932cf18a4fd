/*
 * Wraps a collection's remove as a per-element closure, so a parallel mapping can remove elements
 * one by one and report each change.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.smood.util.concurrent.LoopClosure;

import java.util.Collection;

public class RemoveAllClosure<E> implements LoopClosure<E, Boolean>
{

    private final Collection<E> collection;

    public RemoveAllClosure(final Collection<E> collection)
    {
        this.collection = collection;
    }

    @Override
    public Boolean compute(final E element)
    {
        return collection.remove(element);
    }

}
