/*
 * Drives the Swing program end to end through the helpers inherited from SwingProgram (select,
 * type, submit, press, choose, shownTexts): it generates instances, transforms or solves them, and
 * checks both the texts shown and the instances held in userDataBean. The helpers
 * generateRandom3Sat and solve hold the screen sequences that several tests share. After a
 * transformation, the new instance is at index 0 of the instance pool and the source instance at
 * index 1, which the checks that read both indices rely on.
 */
package ch.selsatro.smood.app.ui.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.ui.components.Screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * transforms and solves instances through the overview's workflows, as a user of the Swing program does.
 */
class TransformSolveJobsTest extends SwingProgram {

	/**
	 * Types the four generator parameters in field order and submits them; the screen that comes
	 * back is the instance overview, the starting point for transforming and solving.
	 */
	private Screen generateRandom3Sat() {
		Screen parameters = select("Instance generation", "Decision problems", "k-SAT", "Random k-SAT");
		type(parameters, "1", "10", "30", "3");
		return submit(parameters);
	}

	/**
	 * Goes from the overview to the algorithm selection, then to that algorithm's parameter
	 * screen, and presses next a second time to run it; the screen returned is the result screen.
	 * Backtracking callers pass no parameters, so type gets an empty array.
	 */
	private Screen solve(Screen overview, String algorithm, String... parameters) {
		Screen selection = press(overview, "${solve}");
		choose(selection, algorithm);
		Screen parameterScreen = press(selection, "${next}");
		type(parameterScreen, parameters);
		return press(parameterScreen, "${next}");
	}

	@SuppressWarnings("unchecked")
	@Test
	void backtrackingFindsASatisfyingAssignmentOfAPlantedInstance() throws Exception {
		Screen overview = generateRandom3Sat();

		Screen result = solve(overview, "Constraint after constraint backtracking");

		// The first four texts are a fixed header; after them, variable names and values
		// alternate, so the loop reads them in pairs from index 4.
		List<String> texts = shownTexts(result);
		assertEquals(List.of("Value of the solution: true", "Found solution:", "Variable", "Value"), texts.subList(0, 4));
		Map<String, Boolean> assignment = new HashMap<>();
		for (int i = 4; i < texts.size(); i += 2) {
			assignment.put(texts.get(i), Boolean.valueOf(texts.get(i + 1)));
		}
		// The generated instance is the only one in the pool, so it is at index 0.
		SatProblem<String> problem = (SatProblem<String>) userDataBean.getProblemInstances().get(0);
		// Every variable that is shown must belong to the instance.
		assertTrue(problem.getVariables().containsAll(assignment.keySet()));
		for (Clause<String> clause : problem.getConstraints()) {
			// variables that no clause needs may stay unassigned
			assertEquals(Boolean.TRUE, clause.isTernarySatisfied(new MapPoint<>(assignment)), clause.toString());
		}
	}

	@Test
	void unsatisfiableInstanceIsReportedSo() throws Exception {
		// The All clauses instance is expected to have no satisfying assignment, so the solver
		// result is a single message and not an assignment table.
		Screen parameters = select("Instance generation", "Decision problems", "k-SAT", "All clauses");
		type(parameters, "2");
		Screen overview = submit(parameters);

		Screen result = solve(overview, "Meta backtracking");

		assertEquals(List.of("instance is unsatisfiable!"), shownTexts(result));
	}

	@Test
	void satTransformedToColoringJoinsThePool() throws Exception {
		Screen selection = press(generateRandom3Sat(), "${transform}");
		choose(selection, "reduce to 3-COLORING");

		// The first next opens the transformator's parameter screen, where nothing is typed. The
		// second runs the transformation and returns to the overview.
		Screen overview = press(press(selection, "${next}"), "${next}");

		// The transformation adds to the pool and does not replace the source: the pool grows from
		// one instance to two, and the new view comes first.
		assertEquals(2, userDataBean.getProblemInstances().size());
		assertTrue(userDataBean.getViews().get(0).toString().startsWith("MinimalColoringProblem: "),
				userDataBean.getViews().toString());
		assertEquals("${overview.of.the.instancies}", overview.getDescription());
	}

	@SuppressWarnings("unchecked")
	@Test
	void signedLpHoldsExactlyAtTheSatisfyingAssignmentsOfTheSatInstance() throws Exception {
		Screen selection = press(generateRandom3Sat(), "${transform}");
		choose(selection, "reduce to sign oriented LP");

		press(press(selection, "${next}"), "${next}");

		LinearInequalityProblem<String, Number> lp = (LinearInequalityProblem<String, Number>) userDataBean.getProblemInstances().get(0);
		SatProblem<String> sat = (SatProblem<String>) userDataBean.getProblemInstances().get(1);
		List<String> variables = new ArrayList<>(sat.getVariables());
		// Enumerates all 1 << n assignments. Bit i of bits sets variable i: true becomes sign 1
		// and false becomes -1. For example, bits = 5 (binary 101) gives signs 1, -1, 1 for the
		// first three variables. The LP must be feasible exactly where the SAT assignment is.
		for (int bits = 0; bits < 1 << variables.size(); bits++) {
			MapPoint<String, Boolean> assignment = new MapPoint<>();
			MapPoint<String, Number> signs = new MapPoint<>();
			for (int i = 0; i < variables.size(); i++) {
				boolean value = (bits >> i & 1) == 1;
				assignment.setValue(variables.get(i), value);
				signs.setValue(variables.get(i), value ? 1 : -1);
			}
			assertEquals(sat.isFeasible(assignment), lp.isFeasible(signs), assignment.toString());
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	void interiorPointConstraintsKeepTheCentreOfTheUnitCube() throws Exception {
		// With parameter 2, the cube's variables are named "a" and "b", the names the feasibility
		// checks below use.
		Screen parameters = select("Instance generation", "Decision problems", "Linear program", "Unit cube");
		type(parameters, "2");
		Screen selection = press(submit(parameters), "${transform}");
		choose(selection, "helps finding an interior point of an LP");
		Screen parameterScreen = press(selection, "${next}");
		type(parameterScreen, "0.6");

		press(parameterScreen, "${next}");

		LinearInequalityProblem<String, Number> lp = (LinearInequalityProblem<String, Number>) userDataBean.getProblemInstances().get(0);
		// The centre (0.5, 0.5) stays feasible, while (0.1, 0.5) lies close to a face and is cut
		// off by the transformed constraints.
		assertTrue(lp.isFeasible(new MapPoint<>(Map.of("a", 0.5, "b", 0.5))));
		assertFalse(lp.isFeasible(new MapPoint<>(Map.of("a", 0.1, "b", 0.5))));
	}

	@Test
	void gradientMethodSolvesAnLpDerivedProblem() throws Exception {
		Screen lpParameters = select("Instance generation", "Decision problems", "Linear program", "Random linear program");
		type(lpParameters, "1", "3", "3", "2", "0", "5");
		Screen selection = press(submit(lpParameters), "${transform}");
		choose(selection, "sum of squared gravity values");
		Screen overview = press(press(selection, "${next}"), "${next}");

		// The single typed value "5" fills the only parameter field of this solver.
		Screen result = solve(overview, "conjugated gradient SOOA (Fletcher-Reeves)", "5");

		String value = shownTexts(result).get(0);
		assertTrue(value.startsWith("Value of the solution: "), value);
		// The number after the fixed prefix is parsed, and it must be 0 within 1e-3.
		assertEquals(0, Double.parseDouble(value.substring("Value of the solution: ".length())), 1e-3);
	}

	@Test
	void nonNumberParameterShowsItsErrorTextAndTransformsNothing() throws Exception {
		Screen selection = press(generateRandom3Sat(), "${transform}");
		choose(selection, "reduce to k-SAT (with smaller k)");
		Screen parameterScreen = press(selection, "${next}");
		type(parameterScreen, "many");

		// A parameter that is not a number keeps the user on the parameter screen, with an error
		// text first. The pool keeps its single instance, and back leads to the transformator
		// selection.
		Screen again = press(parameterScreen, "${next}");

		assertEquals("reduce to k-SAT (with smaller k)", again.getDescription());
		assertEquals("Maximal clause length: many is not a number!", shownTexts(again).get(0));
		assertEquals(1, userDataBean.getProblemInstances().size());
		assertEquals("${transformator.selection}", press(again, "${back}").getDescription());
	}
}
