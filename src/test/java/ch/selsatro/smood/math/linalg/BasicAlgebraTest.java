/*
 * Checks length, distance and normalize of BasicAlgebra against hand-computed Euclidean values.
 */
package ch.selsatro.smood.math.linalg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BasicAlgebraTest {

	@Test
	void lengthDistanceAndNormalizeUseTheSecondNorm() {
		assertEquals(5.0, BasicAlgebra.INSTANCE.length(new double[] { 3, 4 }), 1e-12);
		// The distance is the length of the difference (3, 4), which is 5. Normalising (3, 4)
		// divides each entry by 5.
		assertEquals(5.0, BasicAlgebra.INSTANCE.distance(new double[] { 4, 6 }, new double[] { 1, 2 }), 1e-12);
		assertArrayEquals(new double[] { 0.6, 0.8 }, BasicAlgebra.INSTANCE.normalize(new double[] { 3, 4 }), 1e-12);
	}
}
