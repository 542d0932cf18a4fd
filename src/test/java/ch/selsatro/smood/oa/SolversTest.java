/*
 * Runs the solvers directly on small generated instances and checks their results: Schoening,
 * backtracking and simulated annealing on SAT problems, possibility extraction on a unit cube, and
 * three gradient methods on a convex quadratic. assertSatisfiesEveryClause is the shared check for
 * SAT answers.
 */
package ch.selsatro.smood.oa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.da.bta.ConstraintBacktrackingAlgorithm;
import ch.selsatro.smood.da.bta.ConstraintSimplifyingBTA;
import ch.selsatro.smood.da.bta.PossibiltiesExtraction;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.igen.random.RandomSatGenerator;
import ch.selsatro.smood.igen.structured.StructuredLinearInequalityProblemGenerator;
import ch.selsatro.smood.igen.structured.StructuredSatGenerator;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.oa.sooa.SimulatedAnnealing;
import ch.selsatro.smood.oa.sooa.gba.FletcherReeves;
import ch.selsatro.smood.oa.sooa.gba.GenericGradientBasedAlgorithm;
import ch.selsatro.smood.oa.sooa.gba.PolakRibiere;
import ch.selsatro.smood.oa.sooa.gba.SteepestDecent;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.op.soop.TermExpressedOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.variable.MathVariable;
import ch.selsatro.smood.trans.soop.CopToSchoeningTransformator;
import ch.selsatro.smood.var.sov.CachedPossibilitiesVariator;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SolversTest {

	/**
	 * isSatisfied gives a plain boolean, so every variable of every clause must have a value in
	 * the point. A partial assignment would not pass this check.
	 */
	private static <V extends Comparable<V>> void assertSatisfiesEveryClause(SatProblem<V> problem, Point<V, Boolean> point) {
		for (Clause<V> clause : problem.getConstraints()) {
			assertTrue(clause.isSatisfied(point), clause + " at " + point);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	void schoeningSolvesARandom3SatInstanceWithAPlantedSolution() throws Exception {
		SatProblem<String> problem = RandomSatGenerator.randomSatInstanceWithSolutions(1, 12, 40, 3);

		// The SAT instance is turned into its optimization form before the Schoening
		// transformation, and the point it returns is checked against the original clauses.
		Point<String, Boolean> point = CopToSchoeningTransformator.transform(problem.toOptimizationProblem(), 20, 500);

		assertSatisfiesEveryClause(problem, point);
	}

	@Test
	void possibilitiesLeaveOutTheValuesThatContradictAConstraint() {
		Map<String, ?> possibilities = PossibiltiesExtraction
				.extractPossibilties(StructuredLinearInequalityProblemGenerator.createUnitCube(1).getConstraints());
		// Each variable's possible values come back as an Object array, and here they are turned
		// into a list for the containment checks.
		List<Object> valuesOfA = Arrays.asList((Object[]) possibilities.get("a"));

		// -1 contradicts 0 <= a, the limits 0 and 1 don't
		assertFalse(valuesOfA.contains(-1), valuesOfA.toString());
		assertTrue(valuesOfA.containsAll(List.of(0.0, 1.0)), valuesOfA.toString());
	}

	@SuppressWarnings("unchecked")
	@Test
	void backtrackingSolvesARandom3SatInstanceWithAPlantedSolution() throws Exception {
		SatProblem<String> problem = RandomSatGenerator.randomSatInstanceWithSolutions(1, 12, 40, 3);

		// The problem's possibilities are cast to a Boolean array for each variable, which is the
		// candidate value set the backtracking tries.
		Point<String, Boolean> point = new ConstraintBacktrackingAlgorithm<>(problem,
				(Map<String, Boolean[]>) problem.getPossibilities()).findSolution();

		assertSatisfiesEveryClause(problem, point);
	}

	@SuppressWarnings("unchecked")
	@Test
	void unsatisfiableInstanceIsNotReportedSolved() {
		SatProblem<Integer> allClauses = StructuredSatGenerator.allClauses(3);

		// For an instance expected to be unsatisfiable, findSolution must throw instead of
		// returning a point.
		assertThrows(UnsatisfiableInstanceException.class, () -> new ConstraintBacktrackingAlgorithm<>(allClauses,
				(Map<Integer, Boolean[]>) allClauses.getPossibilities()).findSolution());
	}

	@SuppressWarnings("unchecked")
	@Test
	void emptyClauseMakesTheSimplifyingSearchUnsatisfiable() {
		// The second clause has no literal at all, so no assignment can make it true, even though
		// the first clause is met by setting variable 1 to true.
		SatProblem<Integer> problem = new SatProblem<>(new Clause<>(BooleanLiteral.create(1, true)), new Clause<Integer>());

		assertThrows(UnsatisfiableInstanceException.class, () -> new ConstraintSimplifyingBTA<>(problem,
				(Map<Integer, Boolean[]>) problem.getPossibilities()).findSolution());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	void simulatedAnnealingImprovesOnItsStartPoint() throws Exception {
		SatProblem<String> problem = RandomSatGenerator.randomSatInstanceWithSolutions(1, 20, 80, 3);
		ConstraintOptimizationProblem optProblem = problem.toOptimizationProblem();
		CachedPossibilitiesVariator variator = new CachedPossibilitiesVariator<>(optProblem);
		// The start value comes from a separate random start point. The annealing chooses its own
		// start, so this sample is only a baseline.
		double startValue = optProblem.valueOf(variator.randomStartPoint());

		SimulatedAnnealing annealing = new SimulatedAnnealing<>(variator,
				new SingleObjectiveComparator(optProblem.isMinimizationMode()), 0.01, 1.0, 400);
		double value = optProblem.valueOf(annealing.optimize());

		// A strictly higher value is expected, so for this SAT optimisation problem a higher value
		// is the better one.
		assertTrue(value > startValue, value + " <= " + startValue);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	void gradientMethodsMinimiseAConvexQuadraticToItsMinimum() throws Exception {
		// (x-1)^2 + (y+2)^2 + 3, minimal at (1, -2)
		MathVariable<String> x = MathTermFactory.createVariable("x");
		MathVariable<String> y = MathTermFactory.createVariable("y");
		MathTerm<String> term = (MathTerm<String>) x.sub(MathTermFactory.createScalar(1)).power(2)
				.add(y.add(MathTermFactory.createScalar(2)).power(2), MathTermFactory.createScalar(3));
		// The anonymous subclass supplies the known minimum value 3, reached at (1, -2), and
		// Double as the result type.
		TermExpressedOptimizationProblem<String, MathTerm<String>> problem = new TermExpressedOptimizationProblem<>(term) {
			@Override
			public double optimumValue() {
				return 3;
			}

			@Override
			public Class<Double> getArrayResultType() {
				return Double.class;
			}
		};
		SingleObjectiveComparator comparator = new SingleObjectiveComparator(true);

		// Each of the three methods is run on the same problem and must reach (1, -2) within 1e-3;
		// the assertion message names the method that failed.
		for (GenericGradientBasedAlgorithm algorithm : List.of(new SteepestDecent(problem, comparator),
				new FletcherReeves(problem, comparator), new PolakRibiere(problem, comparator))) {
			Point<String, Number> minimum = algorithm.optimize();
			assertEquals(1, minimum.getValue("x").doubleValue(), 1e-3, algorithm.getClass().getSimpleName());
			assertEquals(-2, minimum.getValue("y").doubleValue(), 1e-3, algorithm.getClass().getSimpleName());
		}
	}
}
