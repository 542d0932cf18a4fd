package ch.selsatro.smood.op.soop;

import ch.selsatro.smood.element.GraphProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.util.LatexExpressible;

import java.io.PrintWriter;
import java.util.Set;

/**
 * An graph problem on which we want to minimize some objective
 * 
 * 
 * @param <V>
 *            the variable type
 * @param <T>
 *            the tolerance type
 */
public abstract class GraphOptimizationProblem<V extends Comparable<V>, T>
		extends SingleObjectiveOptimizationProblem<V, T> implements
		GraphProblem<V>, LatexExpressible {

	/** the graph on which to work */
	protected final AbstractGraph<V> graph;

	/**
	 * Generic constructor
	 * 
	 * @param vertices
	 *            the set of vertices
	 */
	public GraphOptimizationProblem(final Set<V> vertices) {
		// The graph starts without edges. The given vertices only become the problem's variables,
		// and edges arrive through setEdge.
		super(vertices);
		this.graph = new SparseGraph<V>(false);
	}

	/**
	 * @return the graph on which to work
	 */
	public final AbstractGraph<V> getGraph() {
		return graph;
	}

	/**
	 * @see ch.selsatro.smood.element.GraphProblem#setEdge(java.lang.Object,
	 *      java.lang.Object)
	 */
	public final void setEdge(final V x, final V y) {
		// Edge changes go straight to the graph returned by getGraph, so anyone holding that graph
		// sees them.
		graph.setEdge(x, y);
	}

	/**
	 * @see ch.selsatro.smood.element.GraphProblem#clearEdge(java.lang.Object,
	 *      java.lang.Object)
	 */
	public final void clearEdge(final V x, final V y) {
		graph.clearEdge(x, y);
	}

	/**
	 * @see ch.selsatro.smood.element.GraphProblem#isEdgeSet(java.lang.Object,
	 *      java.lang.Object)
	 */
	public final boolean isEdgeSet(final V x, final V y) {
		return graph.isEdgeSet(x, y);
	}

	/**
	 * @return the number of vertices of the graph
	 */
	public final int getNumberOfVertices() {
		// Counted by the graph, not from the variable set given to the constructor.
		return graph.getNumberOfVertices();
	}

	/**
	 * @see ch.selsatro.smood.util.LatexExpressible#writeToLatex(java.io.PrintWriter)
	 */
	public final void writeToLatex(final PrintWriter out) {
		graph.writeToLatex(out);
	}

}
