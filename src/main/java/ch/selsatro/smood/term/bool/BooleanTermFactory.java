/*
 * Static constructors for boolean terms; the conjunction and disjunction builders copy the given
 * terms into a new list, so later changes to the caller's collection or array don't reach the
 * built term.
 */
package ch.selsatro.smood.term.bool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Creates boolean terms.
 */
public final class BooleanTermFactory {

	private BooleanTermFactory() {
	}

	public static <V> BooleanScalar<V> createScalar(final Boolean value) {
		return new BooleanScalar<V>(value);
	}

	public static <V> BooleanVariable<V> createVariable(final V variable) {
		return new BooleanVariable<V>(variable);
	}

	public static <V> And<V, BooleanTerm<V>> createAnd(final Collection<? extends BooleanTerm<V>> terms) {
		return new And<V, BooleanTerm<V>>(new ArrayList<BooleanTerm<V>>(terms));
	}

	/**
	 * The varargs form wraps the array with Arrays.asList and delegates, so it shares the copying
	 * of the collection form.
	 */
	@SafeVarargs
	public static <V> And<V, BooleanTerm<V>> createAnd(final BooleanTerm<V>... terms) {
		return createAnd(Arrays.asList(terms));
	}

	public static <V> Or<V, BooleanTerm<V>> createOr(final Collection<? extends BooleanTerm<V>> terms) {
		return new Or<V, BooleanTerm<V>>(new ArrayList<BooleanTerm<V>>(terms));
	}

	@SafeVarargs
	public static <V> Or<V, BooleanTerm<V>> createOr(final BooleanTerm<V>... terms) {
		return createOr(Arrays.asList(terms));
	}
}
