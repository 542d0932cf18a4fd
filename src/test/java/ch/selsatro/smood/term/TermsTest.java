/*
 * Checks the symbolic term library: evaluating, simplifying, deriving and integrating math terms,
 * evaluating boolean terms and clauses with two-valued and three-valued logic, matrix helpers, and
 * abstract functions. x and y are shared variables for the math cases.
 */
package ch.selsatro.smood.term;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;
import ch.selsatro.smood.term.bool.BooleanVariable;
import ch.selsatro.smood.term.bool.linalg.BooleanMatrixAlgebra;
import ch.selsatro.smood.term.math.Integral;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.NumberScalar;
import ch.selsatro.smood.term.math.linalg.TermMatrixAlgebra;
import ch.selsatro.smood.term.math.variable.MathVariable;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class TermsTest {

	private final MathVariable<String> x = MathTermFactory.createVariable("x");
	private final MathVariable<String> y = MathTermFactory.createVariable("y");

	/**
	 * The term arrives typed as the MathTerm of another package and is cast to this package's
	 * MathTerm so that evaluateMap can be called; the cast fails for any other implementation.
	 */
	private static double valueAt(org.apache.smood.term.math.MathTerm<String> term, Map<String, Double> assignment) {
		return ((Number) ((MathTerm<String>) term).evaluateMap(assignment)).doubleValue();
	}

	@Test
	void mathTermEvaluatesAtAnAssignment() {
		// 3*x*y + x^2 - y / 2
		org.apache.smood.term.math.MathTerm<String> term = MathTermFactory.<String> createScalar(3).mul(x, y)
				.add(x.power(2)).sub(y.div(MathTermFactory.createScalar(2)));

		// 3·2·5 + 2² − 5/2 = 30 + 4 − 2.5 = 31.5.
		assertEquals(3 * 2 * 5 + 4 - 2.5, valueAt(term, Map.of("x", 2d, "y", 5d)), 1e-12);
	}

	@Test
	void mathTermSimplifies() {
		org.apache.smood.term.math.MathTerm<String> doubled = MathTermFactory.createSum(x, x).simplify();
		// The scalar of x + x prints as a double, which gives "2.0*x".
		assertEquals("2.0*x", doubled.toString());

		org.apache.smood.term.math.MathTerm<String> zero = MathTermFactory.<String> createProduct(NumberScalar.zero(), x)
				.simplify();
		assertTrue(zero.isZero(), zero.toString());
		// The derivative of x² simplifies to the same text as x + x.
		assertEquals("2.0*x", x.power(2).derive(x).simplify().toString());
	}

	@Test
	void mathTermDerives() {
		org.apache.smood.term.math.MathTerm<String> square = x.power(2);
		// The derivative of x² is 2x, which gives 6 at x = 3. The product form x·x must give the
		// same value through the product rule.
		assertEquals(6d, valueAt(square.derive(x), Map.of("x", 3d)), 1e-12);
		assertEquals(6d, valueAt(MathTermFactory.createProduct(x, x).derive(x), Map.of("x", 3d)), 1e-12);
		// Deriving with respect to a variable that does not occur gives zero.
		assertTrue(square.derive(y).isZero());
	}

	@Test
	void booleanTermsEvaluateForTheirAssignments() {
		BooleanVariable<String> a = BooleanTermFactory.createVariable("a");
		BooleanVariable<String> b = BooleanTermFactory.createVariable("b");
		// (a or not b) and not a
		BooleanTerm<String> term = BooleanTermFactory.createAnd(a.or(b.not()), a.not());

		// At a = false and b = false: (false or true) and true is true. At b = true the first part
		// is false, and at a = true "not a" is false.
		assertTrue(term.evaluate(new MapPoint<>(Map.of("a", false, "b", false))));
		assertFalse(term.evaluate(new MapPoint<>(Map.of("a", false, "b", true))));
		assertFalse(term.evaluate(new MapPoint<>(Map.of("a", true, "b", false))));
		// evaluateUnary gives null when a missing variable leaves the result open: without a, "not
		// a" is unknown. With a = true, "not a" decides the result whatever b is.
		assertNull(term.evaluateUnary(new MapPoint<>(Map.of("b", false))));
		assertFalse(term.evaluateUnary(new MapPoint<>(Map.of("a", true))));
	}

	@Test
	void clauseIsSatisfiedByOneTrueLiteral() {
		// The clause reads "1 or not 2".
		Clause<Integer> clause = new Clause<>(BooleanLiteral.create(1, true), BooleanLiteral.create(2, false));

		// Variable 1 true meets the first literal; variable 2 false meets the second; (false,
		// true) meets neither.
		assertTrue(clause.isSatisfied(new MapPoint<>(Map.of(1, true, 2, true))));
		assertTrue(clause.isSatisfied(new MapPoint<>(Map.of(1, false, 2, false))));
		assertFalse(clause.isSatisfied(new MapPoint<>(Map.of(1, false, 2, true))));
		// With variable 2 unassigned and variable 1 false, the clause is undecided, so the
		// three-valued check gives null.
		assertNull(clause.isTernarySatisfied(new MapPoint<>(Map.of(1, false))));
	}

	@Test
	void integratesQuotientsAndConstants() {
		// 1 / x^2 has no rule: it stays an integral
		assertTrue(MathTermFactory.<String> createScalar(1).div(x.power(2)).integrate(x) instanceof Integral);
		// the integral of y over x is y*x
		assertEquals(6d, valueAt(new Integral<String, MathVariable<String>>(y, x).simplify(), Map.of("x", 2d, "y", 3d)), 1e-12);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	void matrixWithOneNegativePivotIsNotPositiveSemidefinite() {
		// The matrices hold only constants, so the term returned by isPositiveSemidefinite is
		// evaluated at an empty point.
		TermMatrixAlgebra algebra = new TermMatrixAlgebra();
		MapPoint<String, Double> noVariables = new MapPoint<>();

		// diag(3, −1) has the negative eigenvalue −1. [[2, 1], [1, 2]] has eigenvalues 1 and 3,
		// both positive.
		assertFalse(algebra.isPositiveSemidefinite(TermMatrixAlgebra.castMatrix(new double[][] { { 3, 0 }, { 0, -1 } }))
				.evaluate(noVariables));
		assertTrue(algebra.isPositiveSemidefinite(TermMatrixAlgebra.castMatrix(new double[][] { { 2, 1 }, { 1, 2 } }))
				.evaluate(noVariables));
	}

	@Test
	void matrixCellsGetDistinctVariablesBeyondTenRowsAndColumns() {
		// All 12 × 11 = 132 cells must be distinct, so no two cells share a variable even where
		// row or column indices have two digits.
		assertEquals(12 * 11, Stream.of(BooleanMatrixAlgebra.createMatrix(12, 11, "a")).flatMap(Arrays::stream).distinct().count());
		assertEquals(12 * 11, Stream.of(MathVariable.createMatrix("x", 12, 11)).flatMap(Arrays::stream).distinct().count());
	}

	@Test
	void abstractFunctionIsUnevaluable() {
		// abstractize wraps x + y as a function named "f". Evaluating it throws even though every
		// variable has a value.
		MathTerm<String> function = ((MathTerm<String>) x.add(y)).abstractize("f");

		assertThrows(UnevaluableTermException.class, () -> function.evaluateMap(Map.of("x", 1d, "y", 2d)));
	}
}
