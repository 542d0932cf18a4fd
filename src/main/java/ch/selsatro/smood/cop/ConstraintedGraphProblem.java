/*
 * Base class for decision problems whose constraints each contribute graph edges. The constructor
 * gathers the edges of all constraints into a SparseGraph. The edge, vertex and adjacency queries
 * then delegate to that graph. LaTeX export is declared but always throws
 * UnsupportedOperationException.
 */
package ch.selsatro.smood.cop;

import ch.selsatro.smood.constraint.GraphConstraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.interf.opt.Optimizeable;
import ch.selsatro.smood.util.LatexExpressible;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConstraintedGraphProblem<V extends Comparable<V>, T, C extends GraphConstraint<V, T>> extends DecisionProblem<V, T, C> implements
		Optimizeable, LatexExpressible {

	private static final Logger LOGGER = LoggerFactory.getLogger(ConstraintedGraphProblem.class);

	protected final AbstractGraph<V> graph;

	@Deprecated
	protected final boolean IMPLICIT_GRAPH = false;

	protected ConstraintedGraphProblem(final C... constraints) {
		// Arrays.asList wraps the varargs array as a fixed-size list, so the Collection
		// constructor does the work.
		this(Arrays.asList(constraints));
	}

	protected ConstraintedGraphProblem(final Collection<C> constraints) {
		super(constraints);
		// Runs after super(constraints), so the constraints are stored in the decision problem
		// before the graph is built from the same collection.
		graph = new SparseGraph<V>(GraphConstraint.getEdges(constraints), false);
	}

	public final Collection<Edge<V>> getEdges() {
		return getGraph().getEdges();
	}

	@Deprecated
	public final boolean isEdgeSet(final V i, final V j) {
		return getGraph().isEdgeSet(i, j);
	}

	@Deprecated
	public final AbstractGraph<V> toGraph() {
		if (graph == null) {
			System.out.print("postcreation of the graph ...");
			final SparseGraph<V> tempGraph = Edge.toGraph(getEdges());
			LOGGER.debug("done");
			return tempGraph;
		} else {
			return graph;
		}
	}

	public final AbstractGraph<V> getGraph() {
		return graph;
	}

	public final int getNumberOfVertices() {
		return getGraph().getNumberOfVertices();
	}

	@Override
	public final void writeToLatex(final PrintWriter out) {
		throw new UnsupportedOperationException();
	}

}
