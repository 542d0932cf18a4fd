/*
 * Checks the shared NumberCalculator on arithmetic over mixed Integer, Long and Double arguments,
 * and on maximum and minimum.
 */
package ch.selsatro.smood.math.calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberCalculatorTest {

	private static final NumberCalculator CALCULATOR = NumberCalculator.INSTANCE;

	@Test
	void computesOnMixedNumberTypes() {
		// 1 + 2 + 3.5 = 6.5, with an int, a long and a double.
		assertEquals(6.5, CALCULATOR.add(1, 2L, 3.5).doubleValue(), 1e-12);
		assertEquals(-1.5, CALCULATOR.sub(2, 3.5).doubleValue(), 1e-12);
		assertEquals(24.0, CALCULATOR.mul(2, 3, 4.0).doubleValue(), 1e-12);
		assertEquals(0.25, CALCULATOR.div(1, 4).doubleValue(), 1e-12);
		assertEquals(8.0, CALCULATOR.power(2, 3.0).doubleValue(), 1e-12);
		assertEquals(3.0, CALCULATOR.abs(-3).doubleValue(), 1e-12);
		// log(e) = 1, so log is the natural logarithm.
		assertEquals(1.0, CALCULATOR.log(Math.E).doubleValue(), 1e-12);
	}

	@Test
	void findsMaximumAndMinimum() {
		assertEquals(7.0, CALCULATOR.max(3, 7, -2.5).doubleValue(), 1e-12);
		assertEquals(-2.5, CALCULATOR.min(3, 7, -2.5).doubleValue(), 1e-12);
	}
}
