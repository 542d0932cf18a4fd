package ch.selsatro.smood.trans;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.constraint.ColoringConstraint;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.prop.PropertiesContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transforms a graph coloring problem into a satisfiability problem.
 */
public class ColoringToSatTransformator {
	/**
	 * The logger of this class.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ColoringToSatTransformator.class);

	/**
	 * Computes k choose 2, i.e. k*(k-1)/2.
	 */
	private static final int choose2(int k) {
		// The product k*(k-1) is always even, so the division is exact; k = 3 gives 3 pairs, and k
		// of 0 or 1 gives 0.
		return k * (k - 1) / 2;
	}

	/**
	 * Creates a boolean propositon for every graph vertex v in V for every
	 * color c out of these.numberOfColors possible colors. A marked proposition
	 * expresses that vertex v is assigned color c. <br>
	 * Then forces (with clauses) the valid coloring to mark
	 * for every vertice all propositions and forbid multiple colors per vertice
	 * be assigned in a valid coloring. <br>
	 * At least one color per vertice: n (taken from vertice) clauses with k (number of colors)
	 * literals.<br>
	 * At most one color per vertice: n (number of vertices) * (k
	 * choose 2) clauses with 2 literals. <br>
	 * Disjunct to allowed colors: m (number of edges) * k clauses with 2
	 * literals.
	 */
	public static final SatProblem<Integer> transform(
			MinimalColoringProblem<Integer> colProblem, boolean complete) {
		// The color count is taken from the problem itself.
		return transform(colProblem, colProblem.maximalyAllowedColors(),
				complete);
	}

	/**
	 * Transformation using provided number of colors.
	 */
	public static final SatProblem<Integer> transform(
			MinimalColoringProblem<Integer> colProblem, int numberOfColors,
			boolean complete) {
		int n = colProblem.getNumberOfVariables();
		int m = colProblem.getNumberOfConstraints();
		int k = numberOfColors;
		// Proposition i*k + j means "vertex i has color j", so there are n*k propositions.
		// interpreteSatSolution reads them back with the same layout.
		int numberOfVariables = n * k;
		// Without the at-most-one clauses a vertex may have several colors marked.
		// interpreteSatSolution then keeps the lowest color and only logs a warning.
		int numberOfDoubleTrueAvoiders = (complete) ? n * choose2(k) : 0;
		// For example, n = 4, k = 3 and m = 5 with complete gives 4 + 4*3 + 15 = 31 clauses and 12
		// propositions.
		int numberOfConstraints = n + numberOfDoubleTrueAvoiders + m * k;
		LOGGER
				.info(PropertiesContainer
						.getTextForKey("${number.of} ${variables}")
						+ "in SAT instance: \t" + numberOfVariables);
		LOGGER
				.info(PropertiesContainer
						.getTextForKey("${number.of} ${constraints}")
						+ " in SAT instance: \t" + numberOfConstraints);
		@SuppressWarnings("unchecked")
		Clause<Integer>[] clauses = new Clause[numberOfConstraints];
		// Clauses are written in a fixed order: at-least-one per vertex, then at-most-one pairs,
		// then edge clauses. The array size computed above must match this exactly.
		int constraintIndex = 0;
		// forall vertices
		for (int i = 0; i < n; i++) {
			// create at least one color
			BooleanLiteral<Integer>[] literals = new BooleanLiteral[k];
			for (int j = 0; j < k; j++)
				literals[j] = BooleanLiteral.create(i * k + j, true);
			clauses[constraintIndex] = new Clause<Integer>(literals);
			constraintIndex++;
		}
		if (complete) {
			for (int i1 = 0; i1 < n; i1++) {
				// create at most one color
				for (int j1 = 0; j1 < k; j1++) {
					// Starting j2 at j1+1 emits each unordered color pair once, which yields
					// choose2(k) clauses per vertex.
					for (int j2 = j1 + 1; j2 < k; j2++) {
						BooleanLiteral<Integer>[] literals = new BooleanLiteral[2];
						literals[0] = BooleanLiteral.create(i1 * k + j1, false);
						literals[1] = BooleanLiteral.create(i1 * k + j2, false);
						clauses[constraintIndex] = new Clause<Integer>(literals);
						constraintIndex++;
					}
				}
			}
		}
		// create correct coloring condition
		for (ColoringConstraint<Integer> colConstraint : colProblem
				.getConstraints()) {
			// get vertices, mark propositions
			Integer v1 = colConstraint.getVertice1();
			Integer v2 = colConstraint.getVertice2();
			for (int color = 0; color < k; color++) {
				BooleanLiteral<Integer>[] literals = new BooleanLiteral[2];
				// The vertex values are used directly as indexes, so they must be numbered 0..n-1
				// like the first loop. Each clause forbids both endpoints from having the same
				// color.
				literals[0] = BooleanLiteral.create(v1 * k + color, false);
				literals[1] = BooleanLiteral.create(v2 * k + color, false);
				clauses[constraintIndex] = new Clause<Integer>(literals);
				constraintIndex++;
			}
		}
		// This check only runs with assertions enabled.
		assert constraintIndex == numberOfConstraints;
		return new SatProblem<Integer>(clauses);
	}

	/**
	 * @return Boolean[]
	 */
	public Class<Boolean[]> getSource() {
		return Boolean[].class;
	}

	/**
	 * @return Color[]
	 */
	public Class<Color[]> getDestination() {
		return Color[].class;
	}

	/**
	 * expects a solution to a SATist problem derived from a colorable graph
	 * problem and transforms the SATist solution backwards to a colorable graph
	 * solution (an array storing a color for every vertice)
	 * 
	 * @return Color[]
	 * @param satSolution
	 *            Boolean[]
	 * @throws Exception
	 *             if the length of the vector is not a multiple of the number of colors
	 */
	public static final Color[] interpreteSatSolution(Boolean[] satSolution,
			int numberOfColors) throws Exception {
		// A numberOfColors of zero makes this throw ArithmeticException before the check.
		if (satSolution.length % numberOfColors != 0) {
			throw new Exception(
					"length of the boolean vector is not a multiple of the number of colors!");
		}
		int numberOfVertices = satSolution.length / numberOfColors;
		Color[] solution = new Color[numberOfVertices];
		for (int i = 0; i < numberOfVertices; i++) {
			solution[i] = null;
			for (int j = 0; j < numberOfColors; j++) {
				int index = i * numberOfColors + j;
				// Every entry must be non-null, because equals is called on it.
				if (satSolution[index].equals(Boolean.TRUE)) {
					// The lowest marked color wins; any further marked colors are only logged.
					if (solution[i] == null)
						solution[i] = new Color(j);
					else
						LOGGER
								.warn(
										"warning: vertice {} has already an assigned color ({})!",
										i, solution[i]);
				}
			}
			// A vertex with no marked color stays null in the returned array.
			if (solution[i] == null)
				LOGGER.error("error: couldn't assign a color to vertice {}", i);
		}
		return solution;
	}
	
	

}
