/*
 * Models the maximal independent set problem on a graph: each edge becomes an independent-set
 * constraint, each vertex is a Boolean variable, and a point is scored by how many variables are
 * true.
 */
package ch.selsatro.smood.cop.csoop;

import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.IndependentSetConstraint;
import ch.selsatro.smood.fun.sofun.LinearFunction;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.array.PossiblitiesFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MaximalIndependentSetProblem<V extends Comparable<V>> extends
	CliqueStableSetParent<V, IndependentSetConstraint<V>> {

    public MaximalIndependentSetProblem(AbstractGraph<V> graph) {
        this(createConstraintsFromGraph(graph));
    }

    public MaximalIndependentSetProblem(Collection<IndependentSetConstraint<V>> constraints) {
	super(constraints);
    }

    /**
     * Builds one constraint per edge. The LinkedHashSet keeps edge order and drops constraints it
     * finds equal. A graph with no edges yields an empty collection.
     */
    public static final <V extends Comparable<V>> Collection<IndependentSetConstraint<V>> createConstraintsFromGraph(AbstractGraph<V> graph) {
	Collection<IndependentSetConstraint<V>> constraints = new LinkedHashSet<IndependentSetConstraint<V>>();
	for (Edge<V> edge : graph.getEdges()) {
	    constraints.add(new IndependentSetConstraint<V>(edge));
	}
	return constraints;
    }

    /**
     * Gives every variable the coefficient 1, so the function is the plain sum of the variables.
     * For {a, b} it holds the literals (a, 1) and (b, 1).
     */
    private static <V extends Comparable<V>> LinearFunction<V, Integer> createFunction(Set<V> variables) {
	List<NumberLiteral<V, ? extends Integer>> literals = new ArrayList<NumberLiteral<V, ? extends Integer>>(
		variables.size());
	Integer ONE = 1;
	for (V variable : variables) {
	    literals.add(NumberLiteral.create(variable, ONE));
	}
	return new LinearFunction<V, Integer>(literals);
    }

    @Override
    public Map<V, ? extends Boolean[]> getPossibilities() {
	return PossiblitiesFactory.createBooleanPossibilities(this.getVariables());
    }

    @Override
    public Class<Boolean> getArrayResultType() {
	return Boolean.class;
    }

    /**
     * Only values equal to Boolean.TRUE are counted, so false and null both add nothing. For
     * a=true, b=null, c=true the result is 2.0.
     */
    @Override
    public Double valueOf(Point<V, ? extends Boolean> point) {
	int counter = 0;
	for (V variable : point.getVariables()) {
	    if (Boolean.TRUE.equals(point.getValue(variable))) {
		counter++;
	    }
	}
	return (double) counter;
    }
}
