/*
 * Models graph coloring with at most a fixed number of colors. Constraints come from edges, from a
 * graph or from an array. Each variable's possible values are built from that color limit.
 */
package ch.selsatro.smood.cop.csoop;

import ch.selsatro.smood.constraint.ColoringConstraint;
import ch.selsatro.smood.cop.ConstraintedGraphProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.util.array.PossiblitiesFactory;

import java.util.Map;

public class MinimalColoringProblem<V extends Comparable<V>> extends
	ConstraintedGraphProblem<V, Color, ColoringConstraint<V>> {

    /**
     * Upper bound on colors, fixed at construction and used only to size the color possibilities
     * of each variable.
     */
    protected final int maximalyAllowedColors;

    public MinimalColoringProblem(Edge<V>[] edges, int maximalyAllowedColors) {
	super(ColoringConstraint.createConstraints(edges));
	this.maximalyAllowedColors = maximalyAllowedColors;
    }

    public MinimalColoringProblem(AbstractGraph<V> graph, int maximalyAllowedColors) {
	super(ColoringConstraint.createConstraintesFromCollection(graph.getEdges()));
	this.maximalyAllowedColors = maximalyAllowedColors;
    }

    public MinimalColoringProblem(ColoringConstraint<V>[] constraints, int maximalyAllowedColors) {
	super(constraints);
	this.maximalyAllowedColors = maximalyAllowedColors;
    }

    /**
     * Maps this problem's variables to integers through createVariablesMap and remaps the graph
     * with it. It returns a new problem with the same color limit and leaves this one unchanged.
     */
    public MinimalColoringProblem<Integer> switchToIntegerBase() {
	return new MinimalColoringProblem<Integer>(this.getGraph().remap(this.createVariablesMap()), maximalyAllowedColors);
    }

    /**
     * Always throws UnsupportedOperationException.
     */
    @Deprecated
    public SatProblem<Integer> toSatProblem() {
	throw new UnsupportedOperationException();
    }

    /**
     * Converts each source at the same index, so the result has the same length as the input. An
     * empty array gives an empty result.
     */
    public static final <V extends Comparable<V>> SatProblem<Integer>[] toSatProblems(
	    MinimalColoringProblem<V>[] minimalColoringSourceArray) {
	SatProblem<Integer>[] result = new SatProblem[minimalColoringSourceArray.length];
	for (int i = 0; i < minimalColoringSourceArray.length; i++) {
	    MinimalColoringProblem<V> source = minimalColoringSourceArray[i];
	    result[i] = source.toSatProblem();
	}
	return result;
    }

    @Override
    public Class<Color> getArrayResultType() {
	return Color.class;
    }

    public int valueOf(int[] assignment) {
	return -1;
    }

    public int valueOf(Number[] assignment) {
	return -1;
    }


    public int maximalyAllowedColors() {
        return maximalyAllowedColors;
    }

    /**
     * Each variable gets the same array of candidate colors, bounded by maximalyAllowedColors.
     */
    @Override
    public Map<V, Color[]> getPossibilities() {
        return PossiblitiesFactory.createColorPossibilities(getVariables(), maximalyAllowedColors());
    }

}
