/*
 * Gives out a randomly chosen element, removed by pop, kept by peek.
 */
package ch.selsatro.smood.util.heap;

public interface RandomContentContainer<T>
{

    public T popRandomContent();

    public T peekRandomContent();
}
