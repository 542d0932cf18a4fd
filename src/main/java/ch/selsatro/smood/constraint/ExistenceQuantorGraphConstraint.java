/*
 * Graph constraint on a single edge whose boolean meaning comes from a clause given at
 * construction. Both constructors store that clause, and the term is built by delegating to it.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.term.bool.BooleanTerm;

public abstract class ExistenceQuantorGraphConstraint<V extends Comparable<V>> extends GraphConstraint<V, Boolean> {

	private final Clause<V> clause;

	public ExistenceQuantorGraphConstraint(V vertice1, V vertice2, Clause<V> clause) {
		super(vertice1, vertice2);
		this.clause = clause;
	}

	public ExistenceQuantorGraphConstraint(Edge<V> edge, Clause<V> clause) {
		super(edge);
		this.clause = clause;
	}

	public final Clause<V> getClause() {
		return clause;
	}
	
	/**
	 * Final, so a subclass fixes its term only through the clause it passes to the constructor.
	 */
	@Override
	protected final BooleanTerm<V> toTermUncached() {
		return this.getClause().toTerm();
	}
}
