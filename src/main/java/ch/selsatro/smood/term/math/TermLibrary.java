/*
 * Static helpers that use the factory to build a scaled variable and a polynomial in any given
 * term.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.term.math.variable.MathVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * produces some standard math terms
 */
public class TermLibrary {

	public static <V> MathTerm<V> linearTerm(double coefficient, MathVariable<V> variable) {
		return MathTermFactory.<V> createScalar(coefficient).mul(variable);
	}

	public static <V> org.apache.smood.term.math.MathTerm<V> polynomial(MathTerm<V> variable, double... coefficients) {
		// An empty coefficient list yields the zero scalar.
		if (coefficients.length == 0) {
			return MathTermFactory.createScalar(0);
		} else {
			List<org.apache.smood.term.math.MathTerm<V>> terms = new ArrayList<org.apache.smood.term.math.MathTerm<V>>(coefficients.length);
			// Coefficient k multiplies variable^k, so (x, 2, 0, 3) gives 2 + 0*x^1 + 3*x^2; zero
			// coefficients are kept as terms.
			terms.add(MathTermFactory.createScalar(Double.valueOf(coefficients[0])));
			for (int i = 1; i < coefficients.length; i++) {
				terms.add(MathTermFactory.createProduct(MathTermFactory.createScalar(Double.valueOf(coefficients[i])), variable.power(Integer.valueOf(i))));
			}

			return MathTermFactory.createSum(terms);
		}
	}

}
