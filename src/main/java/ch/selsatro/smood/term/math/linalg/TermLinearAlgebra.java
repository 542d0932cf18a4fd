/*
 * Gives vector arithmetic over arrays of MathTerm by handing a MathTermCalculator to the inherited
 * ObjectArrayLinearAlgebraProvider, which reaches it through getCalculator and allocates results
 * through createVector. Static helpers wrap varargs into arrays, turn vectors into index maps and
 * build a normalized scalar product.
 */
package ch.selsatro.smood.term.math.linalg;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.math.linalg.ObjectArrayLinearAlgebraProvider;
import ch.selsatro.smood.term.math.MathTermCalculator;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.util.array.ArrayManager;

import java.util.Map;

import org.apache.smood.term.math.MathTerm;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TermLinearAlgebra<V> extends ObjectArrayLinearAlgebraProvider<MathTerm<V>> {

	public static final TermLinearAlgebra<?> INSTANCE = new TermLinearAlgebra<Object>();

	private static final Logger LOGGER = LoggerFactory.getLogger(TermLinearAlgebra.class);

	private final Calculator<MathTerm<V>> calculator = new MathTermCalculator<V>();

	/**
	 * Returns the varargs array itself, so callers get the same array object the call site built.
	 */
	@SafeVarargs
	public static <T> T[] vector(final T... elements) {
		return elements;
	}

	public static <V> Map<Integer, MathTerm<V>> toMap(final MathTerm<V>[] vector) {
		return ArrayManager.toMap(vector);
	}

	@Override
	protected Calculator<MathTerm<V>> getCalculator() {
		return calculator;
	}

	@Override
	public ch.selsatro.smood.term.math.MathTerm<V>[] createVector(final int length) {
		return new ch.selsatro.smood.term.math.MathTerm[length];
	}

	/**
	 * Divides the scalar product by the product of both inherited lengths; for (1,0) and (1,1)
	 * that is 1 over 1 times the length of (1,1), kept as a term.
	 */
	public static <V> MathTerm<V> normalizedScalarProduct(final MathTerm<V>[] left, final MathTerm<V>[] right) {
		final MathTerm<V> scalarProduct = new TermLinearAlgebra<V>().scalarProduct(left, right);
		final MathTerm<V> length = new TermLinearAlgebra<V>().length(left).mul(new TermLinearAlgebra<V>().length(right));
		return scalarProduct.div(length);
	}

	/**
	 * Wraps the Double as a scalar term and delegates to the inherited overload that takes a term.
	 */
	@SuppressWarnings("unchecked")
	public MathTerm<V>[] multiplyWithScalar(final MathTerm<V>[] vector, final Double lambda) {
		return (MathTerm<V>[]) multiplyWithScalar(vector, MathTermFactory.createScalar(lambda));
	}

}
