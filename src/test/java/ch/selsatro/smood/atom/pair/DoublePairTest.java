/*
 * Turns a matrix with a zero diagonal into pairs, then checks that DoublePair.evaluate gives the
 * matrix's quadratic form and that toMatrix rebuilds the matrix.
 */
package ch.selsatro.smood.atom.pair;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DoublePairTest {

	@Test
	void matrixWithAnEmptyDiagonalBecomesPairsOfTheSameQuadraticForm() {
		double[][] matrix = { { 0, 2 }, { 3, 0 } };

		DoublePair<Integer>[] pairs = DoublePair.toPairs(matrix);

		// With x = (1, 2), only the two off-diagonal entries count: 2·x0·x1 + 3·x1·x0 = 4 + 6 =
		// 10.
		assertEquals(2 * 1 * 2 + 3 * 2 * 1, DoublePair.evaluate(pairs, new double[] { 1, 2 }), 1e-12);
		assertArrayEquals(matrix, DoublePair.toMatrix(pairs, 2));
	}
}
