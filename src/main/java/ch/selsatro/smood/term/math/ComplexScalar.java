package ch.selsatro.smood.term.math;

import ch.selsatro.smood.math.Complex;

/**
 * An abstract complex scalar.
 * 
 * @param <V> the vector space type.
 */
public final class ComplexScalar<V> extends MathScalar<V, Complex> {

	public ComplexScalar(final Complex value) {
            super(value);
        }

        /**
         * The static fabric method.
         * @param value the constant value.
         * @return a newly created instance.
         */
        public static <V> ComplexScalar<V> create(final Complex value) {
            return new ComplexScalar<V>(value);
        }

	@Override
	public boolean hasFactor(final org.apache.smood.term.math.MathTerm<V> factor) {
		// Zero has every factor, since 0 = factor * 0.
		if (super.hasFactor(factor) || getValue().isZero()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 * @return itself. Complex scalars can't be simplified.
	 */
	@Override
	public MathTerm<V> simplify() {
		return this;
	}
}
