/*
 * Adapts math terms to the Calculator interface so that generic arithmetic code can build symbolic
 * expressions. Each unary or binary operation calls the matching method on the term itself. The
 * variadic max, min, add and mul methods create Maximum, Minimum, Sum and Product terms through
 * MathTermFactory. As a result, every method returns a new term tree rather than a computed
 * number.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.math.calculator.Calculator;

/**
 * 
 * Calculator operating on math terms.
 * 
 * @param <V>
 *            the type of the variables
 */
public class MathTermCalculator<V> implements Calculator<org.apache.smood.term.math.MathTerm<V>> {

	@Override
	public Class<org.apache.smood.term.math.MathTerm<V>> getInputType() {
		// Returns null; no class object is provided for the input type.
		return null;
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> sub(org.apache.smood.term.math.MathTerm<V> term1,
			org.apache.smood.term.math.MathTerm<V> term2) {
		// term1 is the receiver, so the result represents term1 minus term2; in the same way div
		// gives term1 divided by term2.
		return term1.sub(term2);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> div(org.apache.smood.term.math.MathTerm<V> term1,
			org.apache.smood.term.math.MathTerm<V> term2) {
		return term1.div(term2);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> power(org.apache.smood.term.math.MathTerm<V> value, Double exponent) {
		// The exponent is a plain Double rather than a term, so only constant powers can be built
		// through this method.
		return value.power(exponent);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> abs(org.apache.smood.term.math.MathTerm<V> value) {
		return value.abs();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> exp(org.apache.smood.term.math.MathTerm<V> value) {
		return value.exp();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> log(org.apache.smood.term.math.MathTerm<V> value) {
		return value.log();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> sqrt(org.apache.smood.term.math.MathTerm<V> value) {
		return value.sqrt();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> sin(org.apache.smood.term.math.MathTerm<V> value) {
		return value.sin();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> cos(org.apache.smood.term.math.MathTerm<V> value) {
		return value.cos();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> tan(org.apache.smood.term.math.MathTerm<V> value) {
		return value.tan();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> arcsin(org.apache.smood.term.math.MathTerm<V> value) {
		return value.arcsin();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> arccos(org.apache.smood.term.math.MathTerm<V> value) {
		return value.arccos();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> arctan(org.apache.smood.term.math.MathTerm<V> value) {
		return value.arctan();
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> max(org.apache.smood.term.math.MathTerm<V>... values) {
		// Minimum, Sum and Product below follow the same pattern: all arguments go into a single
		// n-ary term instead of being combined pairwise.
		return MathTermFactory.<V> createMaximum(values);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> min(org.apache.smood.term.math.MathTerm<V>... values) {
		return MathTermFactory.<V> createMinimum(values);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> add(org.apache.smood.term.math.MathTerm<V>... objects) {
		// The varargs array is passed to createSum and becomes the operands of one Sum term.
		return MathTermFactory.<V> createSum(objects);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> mul(org.apache.smood.term.math.MathTerm<V>... objects) {
		return MathTermFactory.<V> createProduct(objects);
	}

}
