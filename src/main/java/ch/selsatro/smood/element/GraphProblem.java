package ch.selsatro.smood.element;

/**
 * An interface for a graph problem
 * 
 * @param <V>
 *            the node type
 */
public interface GraphProblem<V> {

    /**
     * sets an edge between two nodes to the undirected graph
     * 
     * @param node1
     *            the first node to be connected
     * @param node2
     *            the second node to be connected
     */
    public void setEdge(final V node1, final V node2);

    /**
     * clears an edge between two nodes to the undirected graph
     * 
     * @param node1
     *            the first node
     * @param node2
     *            the second node
     */
    public void clearEdge(final V node1, final V node2);

    /**
     * @param node1
     *            the first node
     * @param node2
     *            the second node
     * @return whether an edge between the two nodes is set
     */
    public boolean isEdgeSet(final V node1, final V node2);
}
