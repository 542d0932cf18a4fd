package ch.selsatro.smood.term.math;

/**
 * The arithmetic of a mathematical term: every operation gives a new term of the same kind.
 *
 * @param <T>
 *            the type of the terms
 * @param <W>
 *            the type of the variables
 * @param <S>
 *            the type of the scalars (exponents)
 */
public interface MathematicalTerm<T, W, S> {

	/**
	 * A varargs parameter of the generic type T makes call sites create a generic array, hence the
	 * suppressed unchecked warning.
	 */
	@SuppressWarnings("unchecked")
	T mul(T... terms);

	T div(T term);

	T sub(T term);

	T negate();

	T power(S exponent);

	T abs();

	T sqrt();

	T exp();

	T log();

	T sin();

	T cos();

	T tan();

	T arcsin();

	T arccos();

	T arctan();

	T derive(W variable);

	T integrate(W variable);
}
