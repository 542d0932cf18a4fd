package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.OrthogonalityConstraint;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.lang.BasedNumber;
import ch.selsatro.smood.math.linalg.BasicAlgebra;
import ch.selsatro.smood.util.array.ArrayFactory;
import ch.selsatro.smood.util.array.PossiblitiesFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a problem where the assigned vectors have to be orthogonal
 * 
 * @param <V>
 *            variable type
 */
public class OrthogonalityProblem<V extends Comparable<V>> extends
        DecisionProblem<V, double[], OrthogonalityConstraint<V>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(OrthogonalityProblem.class);

    private final int numberOfDimensions;

    private final Collection<Edge<V>> edges;

    /**
     * creates a new instance with the given parameters
     * 
     * @param edges
     *            the edges whose end points need orthogonal vectors
     * @param numberOfDimensions
     *            the number of dimensions of the vectors
     */
    public OrthogonalityProblem(Collection<Edge<V>> edges, int numberOfDimensions) {
	// The edges collection is stored as given, not copied, so later changes by the caller show
	// through getEdges().
	super(OrthogonalityConstraint.createConstraints(edges));
	this.numberOfDimensions = numberOfDimensions;
	this.edges = edges;
    }

    /**
     * creates a new instance based on the constraints of a
     * {@link MinimalColoringProblem}
     * 
     * @param mcp
     *            the minimal coloring problem to use constraints from
     */
    public OrthogonalityProblem(MinimalColoringProblem<V> mcp) {
	super(OrthogonalityConstraint.createConstraints(mcp.getEdges()));
	// There is one vector dimension per color the coloring problem allows.
	numberOfDimensions = mcp.maximalyAllowedColors();
	edges = mcp.getEdges();
    }

    /**
     * transforms several {@link MinimalColoringProblem}s into
     * {@link OrthogonalityProblem}s
     * 
     * @param <V>
     *            variable type
     * @param mcps
     *            the minimal coloring problems to use
     * @return the constructed orthogonality problems
     */
    public static final <V extends Comparable<V>> OrthogonalityProblem[] transform(
            MinimalColoringProblem<V>[] mcps) {
	// This is a raw array because generic arrays cannot be created. Entry i is built from mcps[i],
	// so order is kept, and an empty input gives an empty array.
	OrthogonalityProblem[] array = new OrthogonalityProblem[mcps.length];
	for (int i = 0; i < array.length; i++) {
	    array[i] = new OrthogonalityProblem<V>(mcps[i]);
	}
	return array;
    }

    /**
     * @return the numberOfDimensions
     */
    public int getNumberOfDimensions() {
	return numberOfDimensions;
    }

    /**
     * @return the edges
     */
    public Collection<Edge<V>> getEdges() {
	return edges;
    }

    @Override
    public Class<double[]> getArrayResultType() {
	return double[].class;
    }

    /**
     * retrieves the possibility for a variable
     * 
     * @param range
     *            the range to retrieve the possibilities for
     * @return the set of current possibilities for a variable
     */
    protected double[][] getPossibilityForVariable(short range) {
	List<double[]> possibilities = new ArrayList<double[]>();
	// Candidate vectors have numberOfDimensions components each. The zero vector is skipped
	// because it is orthogonal to every vector and would meet any orthogonality constraint for
	// free.
	BasedNumber bn = new BasedNumber(range, numberOfDimensions, true);
	while (bn.hasNext()) {
	    double[] vector = bn.toDoubleArray();
	    if (BasicAlgebra.INSTANCE.length(vector).doubleValue() != 0) {
		possibilities.add(vector);
	    }
	    bn.next();
	}
	return ArrayFactory.arrayFromCollection(possibilities, double[].class);
    }

    /**
     * retrieves the possibility for a variable
     * 
     * @param range
     *            the range to retrieve the possibilities for
     * @return the set of current possibilities for a variable
     */
    public double[][] getPossibilityFor3Dimensions(short range) {
	List<double[]> possibilities = new ArrayList<double[]>();
	short[] i = new short[3];
	// Every integer vector with components in [-range, range] is listed. For example, range 1
	// gives 3^3 = 27 vectors, and 26 remain after dropping the zero vector.
	for (i[0] = (short) -range; i[0] <= range; i[0]++) {
	    for (i[1] = (short) -range; i[1] <= range; i[1]++) {
		for (i[2] = (short) -range; i[2] <= range; i[2]++) {
		    double[] vector = { i[0], i[1], i[2] };
		    if (BasicAlgebra.INSTANCE.length(vector).doubleValue() != 0) {
			possibilities.add(vector);
		    }
		}
	    }
	}
	return ArrayFactory.arrayFromCollection(possibilities, double[].class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<V, double[][]> getPossibilities() {
	// The range is fixed at 3 and every variable gets the same candidate set. The count grows as
	// 7^numberOfDimensions minus the zero vector, so for 3 dimensions it is 342.
	double[][] possibility = getPossibilityForVariable((short) 3);
	LOGGER.trace("total number of possibilities per variable: {}", possibility.length);
	return PossiblitiesFactory.createPossibilities(getVariables(), possibility);
    }
}
