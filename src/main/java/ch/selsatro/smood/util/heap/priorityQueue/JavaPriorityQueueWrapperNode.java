/*
 * Declares an empty generic type whose parameter must be comparable to itself or a supertype.
 */
package ch.selsatro.smood.util.heap.priorityQueue;

public class JavaPriorityQueueWrapperNode<T extends Comparable<? super T>> {
}
