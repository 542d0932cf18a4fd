/*
 * Stores a graph as one edge container keyed by vertex, so each vertex maps to the edges it takes
 * part in, and the flat edge collection serves lookups. Edges carry no weight: a set edge reports
 * weight 1 and an absent one null. Vertices come only from added edges, so the vertex set and
 * count are the container's keys. Every query and change goes through that one container, which is
 * built with synchronization when asked for.
 */
package ch.selsatro.smood.graph;

import ch.selsatro.smood.util.heap.VariablesContainerHeapByOneVariable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * a graph which has only a few connections.
 * 
 */
public class SparseGraph<V extends Comparable<V>> extends
		AbstractGraph<V> {

    /**
     * the edges as values of variables
     */
    private VariablesContainerHeapByOneVariable<V, Edge<V>> edgesPerVertice;

    /**
     * saves if this implementation is syncronized
     */
    private final boolean withSynchronization;

    /**
     * creates an empty sparse graph
     * 
     * @param withSynchronization shall this graph be synchronized
     */
    public SparseGraph(boolean withSynchronization) {
	super();
	// The true flag and the synchronization choice go straight to the container; the graph itself
	// adds no locking.
	this.edgesPerVertice = new VariablesContainerHeapByOneVariable<V, Edge<V>>(
	        true, withSynchronization);
	this.withSynchronization = withSynchronization;
    }

    public SparseGraph(Collection<Edge<V>> edges, boolean withSynchronization) {
	// Chaining to the one-argument constructor first builds the empty container, which must exist
	// before setEdges can add anything.
	this(withSynchronization);
	setEdges(edges);
    }

    /**
     * creates a sparse graph using the edges of another graph
     */
    public SparseGraph(AbstractGraph<V> graph, boolean withSynchronization) {
	this(graph.getEdges(), withSynchronization);
    }

    /**
     * returns if this instance is synchronized
     * 
     * @return true if synchronized
     */
    public final boolean isWithSynchronisation() {
	return this.withSynchronization;
    }

    @Override
    public <V2 extends Comparable<V2>> SparseGraph<V2> remap(
            Map<V, V2> map) {
	// The remapped copy is always unsynchronized, whatever this graph's setting.
	return new SparseGraph<V2>(Edge.remap(getEdges(), map), false);
    }

    @Override
    public final void clearDiagonalElements() {
	// Each vertex that touches an edge is tried once as a self-loop; clearEdge skips the vertices
	// that have none.
	for (V vertice : Edge.getVertices(getEdges())) {
	    clearEdge(vertice, vertice);
	}
    }

    @Override
    public Set<V> getVertices() {
	return this.edgesPerVertice.getHeap().keySet();
    }

    @Override
    public Number getWeightOfEdge(V x, V y) {
	// 1 marks presence only: a set edge (2,5) weighs 1, while an unset (2,6) yields null, not 0.
	return isEdgeSet(x, y) ? 1 : null;
    }

    @Override
    public Collection<Edge<V>> getEdges() {
	return this.edgesPerVertice.getVariableContainers();
    }

    @Override
    public final Map<V, Collection<Edge<V>>> getEdgesPerVertice() {
	return this.edgesPerVertice.getHeap();
    }

    @Override
    public void setEdge(V x, V y) {
	setEdge(new Edge<V>(x, y));
    }

    @Override
    public void setEdge(Edge<V> edge) {
	this.edgesPerVertice.addContainer(edge);
    }

    @Override
    public void clearEdge(V x, V y) {
	clearEdge(new Edge<V>(x, y));
    }

    @Override
    public void clearEdge(Edge<V> edge) {
	// Checking membership first makes clearing an absent edge do nothing, instead of asking the
	// container to remove it.
	if (isEdgeSet(edge)) {
	    this.edgesPerVertice.removeContainer(edge);
	}
    }

    @Override
    public boolean isEdgeSet(V x, V y) {
	return isEdgeSet(new Edge<V>(x, y));
    }

    @Override
    public boolean isEdgeSet(Edge<V> edge) {
	// Membership depends on Edge equality, so a newly built Edge with the same ends matches the
	// stored one.
	return this.edgesPerVertice.getVariableContainers().contains(edge);
    }

    @Override
    public Edge<V> getEdge(V x, V y) {
	// Returns a new Edge rather than the stored instance.
	return isEdgeSet(x, y) ? new Edge<V>(x, y) : null;
    }

    @Override
    public int countNumberOfSetEdges() {
	return getEdges().size();
    }

    @Override
    public int getNumberOfVertices() {
	return this.edgesPerVertice.getHeap().size();
    }

    @Override
    public String toString() {
        return this.edgesPerVertice.getVariableContainers().toString();
    }
}
