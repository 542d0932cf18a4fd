package ch.selsatro.smood.term.math;

import ch.selsatro.smood.math.Complex;
import ch.selsatro.smood.matrix.MapBasedMatrix;
import ch.selsatro.smood.matrix.Matrix;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.ComplexResultException;

import java.util.ArrayList;
import java.util.List;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

/**
 * Helper functions applying an operation to each term of a collection of mathematical terms.
 */
public final class MathTerms {

	private MathTerms() {
	}

	/**
	 * Returns a new array; the input array is not modified.
	 */
	public static <V> MathTerm<V>[] simplify(final MathTerm<V>[] terms) {
		// Cloning keeps the runtime component type of the input array, which a generic array
		// creation could not. Every slot is then overwritten with the simplified term.
		final MathTerm<V>[] result = terms.clone();
		for (int i = 0; i < terms.length; i++) {
			result[i] = terms[i].simplify();
		}
		return result;
	}

	/**
	 * Returns a new list with the simplified terms in the input order; the input list is not
	 * modified.
	 */
	public static <V> List<MathTerm<V>> simplify(final List<? extends MathTerm<V>> terms) {
		final List<MathTerm<V>> result = new ArrayList<MathTerm<V>>(terms.size());
		for (final MathTerm<V> term : terms) {
			result.add(term.simplify());
		}
		return result;
	}

	/**
	 * Each term is derived on its own. The result has the same size and order as the input.
	 */
	public static <V> List<MathTerm<V>> derive(final List<? extends MathTerm<V>> terms, final MathVariable<V> variable) {
		final List<MathTerm<V>> result = new ArrayList<MathTerm<V>>(terms.size());
		for (final MathTerm<V> term : terms) {
			result.add(term.derive(variable));
		}
		return result;
	}

	public static <V> List<MathTerm<V>> integrate(final List<? extends MathTerm<V>> terms,
			final MathVariable<V> variable) {
		final List<MathTerm<V>> result = new ArrayList<MathTerm<V>>(terms.size());
		for (final MathTerm<V> term : terms) {
			result.add(term.integrate(variable));
		}
		return result;
	}

	public static <V> List<MathTerm<V>> factorizeByTerm(final List<? extends MathTerm<V>> terms, final MathTerm<V> factor) {
		final List<MathTerm<V>> result = new ArrayList<MathTerm<V>>(terms.size());
		for (final MathTerm<V> term : terms) {
			result.add(term.factorizeByTerm(factor));
		}
		return result;
	}

	/**
	 * @return the values of the terms at the point: numbers, or complex numbers where a term has one
	 */
	public static <V> List<Object> evaluateMathTermsFlexibly(final List<? extends MathTerm<V>> terms,
			final Point<? super V, ?> point) {
		final List<Object> result = new ArrayList<Object>(terms.size());
		for (final MathTerm<V> term : terms) {
			// Each element must be this package's MathTerm, or the cast throws ClassCastException.
			// Values are added as valueOf returns them, Number or Complex, without conversion.
			result.add(((ch.selsatro.smood.term.math.MathTerm<V>) term).valueOf(point));
		}
		return result;
	}

	/**
	 * @return the real values of the terms at the point, by the same keys
	 * @throws ComplexResultException
	 *             if a term has a complex value there
	 */
	public static <K, V> Point<K, Number> evaluateMathTerms(final Point<K, ? extends MathTerm<V>> terms,
			final Point<? super V, ?> point) throws ComplexResultException {
		final Point<K, Number> result = new MapPoint<K, Number>();
		for (final K key : terms.getVariables()) {
			result.setValue(key, evaluateToNumber(terms.getValue(key), point));
		}
		return result;
	}

	/**
	 * @return the real values of the terms of the matrix at the point, by the same keys
	 * @throws ComplexResultException
	 *             if a term has a complex value there
	 */
	public static <K, V> Matrix<K, Number> evaluateSparseMatrix(final Matrix<K, ? extends MathTerm<V>> terms,
			final Point<? super V, ?> point) throws ComplexResultException {
		final Matrix<K, Number> result = new MapBasedMatrix<K, Number>(false);
		for (final K key : terms.getFirstKeys()) {
			// Rows are evaluated in the order getFirstKeys gives them, so the first complex entry
			// aborts the whole matrix.
			result.setPoint(key, evaluateMathTerms(terms.getPoint(key), point));
		}
		return result;
	}

	/**
	 * A Complex with no imaginary part gives its real part, and any other Complex throws. A value
	 * that is neither Complex nor Number fails the cast with ClassCastException.
	 */
	private static <V> Number evaluateToNumber(final MathTerm<V> term, final Point<? super V, ?> point)
			throws ComplexResultException {
		final Object value = ((ch.selsatro.smood.term.math.MathTerm<V>) term).valueOf(point);
		if (value instanceof Complex) {
			final Complex complex = (Complex) value;
			if (!complex.isReal()) {
				throw new ComplexResultException(complex, "the value of " + term + " is complex!");
			}
			return complex.real();
		}
		return (Number) value;
	}
}
