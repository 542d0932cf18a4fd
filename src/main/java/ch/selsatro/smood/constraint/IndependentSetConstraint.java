package ch.selsatro.smood.constraint;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.graph.Edge;

import java.util.Map;

/**
 * an IndependentSetConstraint allows to have no two vertices of the independent set adjacent
 *
 *
 * @param <V> the class of the vertices
 */
public class IndependentSetConstraint<V extends Comparable<V>> extends ExistenceQuantorGraphConstraint<V> {

	/**
	 * Both endpoint literals carry the value false, so the clause requires at least one endpoint
	 * to stay outside the independent set.
	 */
	public IndependentSetConstraint(V vertice1, V vertice2) {
		super(vertice1, vertice2,
				new Clause<V>(BooleanLiteral.create(vertice1, false), BooleanLiteral.create(vertice2, false)));
	}
	
	public IndependentSetConstraint(Edge<V> edge) {
		super(edge, 
				new Clause<V>(BooleanLiteral.create(edge.getFirstVertice(), false),
						BooleanLiteral.create(edge.getSecondVertice(), false)));
	}
	
	@Override
	public <V2 extends Comparable<V2>> Constraint<V2, Boolean> remap(Map<V, V2> map) {
		// The constraint is rebuilt from the remapped edge so that the clause is recreated for the
		// new vertices.
		return new IndependentSetConstraint<V2>(this.getEdge().remapEdge(map));
	}

}
