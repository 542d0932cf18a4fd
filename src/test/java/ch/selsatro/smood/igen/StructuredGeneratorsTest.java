/*
 * Checks that the portfolio polyhedron accepts weights that spend the budget and rejects weights
 * that leave much of it unspent.
 */
package ch.selsatro.smood.igen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.igen.structured.StructuredLinearInequalityProblemGenerator;
import ch.selsatro.smood.point.MapPoint;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StructuredGeneratorsTest {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	void portfolioInvestsNearlyTheWholeBudget() {
		// Raw types are used because the generated constraints are passed to the problem without a
		// fixed variable type; the variables are keyed by the integers 0 and 1.
		LinearInequalityProblem portfolio = new LinearInequalityProblem(Arrays.asList(
				StructuredLinearInequalityProblemGenerator.createPortfolioPolyhedron(new double[][] { { 0, 1 }, { 0, 1 } })));

		// 0.5 + 0.5 sums to 1 and is feasible. 0.2 + 0.2 sums only to 0.4 and is not.
		assertTrue(portfolio.isFeasible(new MapPoint<>(Map.of(0, 0.5, 1, 0.5))));
		assertFalse(portfolio.isFeasible(new MapPoint<>(Map.of(0, 0.2, 1, 0.2))));
	}
}
