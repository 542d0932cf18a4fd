package ch.selsatro.smood.term.math;

import ch.selsatro.smood.term.math.multi.Maximum;
import ch.selsatro.smood.term.math.multi.Minimum;
import ch.selsatro.smood.term.math.multi.Product;
import ch.selsatro.smood.term.math.multi.Sum;
import ch.selsatro.smood.term.math.variable.MathVariable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Factory for math terms.
 */
public class MathTermFactory {

	/** the map with the variable objects */
	private static final Map<Object, MathVariable<?>> variableCache = new HashMap<Object, MathVariable<?>>();

	/**
	 * Returns the cached MathVariable for the given indicator, creating it if needed.
	 *
	 * @param variable
	 *            the variable indicator.
	 * @return the MathVariable.
	 */
	public static synchronized <V> MathVariable<V> createVariable(V variable) {
		// Synchronized because the shared HashMap has no other guard. Concurrent callers with
		// equal indicators must end up with one MathVariable instance. The cache is keyed by the
		// indicator's equals and hashCode and is shared by every V, so the cast is unchecked. An
		// indicator equal to one already cached returns that instance.
		MathVariable<V> mathematicalVariable = (MathVariable<V>) variableCache.get(variable);
		if (mathematicalVariable == null) {
			mathematicalVariable = new MathVariable<V>(variable);
			// Entries are never removed, so every indicator ever passed stays reachable for the
			// life of the class.
			variableCache.put(variable, mathematicalVariable);
		}
		return mathematicalVariable;
	}

	/**
	 * Creates a new number scalar.
	 *
	 * @param number
	 *            the value.
	 * @return the scalar term.
	 */
	public static <V> NumberScalar<V> createScalar(Number number) {
		// Scalars are not cached: each call yields a new instance.
		return new NumberScalar<V>(number);
	}

	/**
	 * Creates a term adding terms together.
	 *
	 * @param terms
	 *            the terms.
	 * @return the sum term.
	 */
	public static <V> Sum<V> createSum(org.apache.smood.term.math.MathTerm<V>... terms) {
		// The terms array goes to the Sum constructor unchanged, including empty, null or repeated
		// entries.
		return new Sum<V>(terms);
	}

	/**
	 * Creates a term adding the terms of a collection together.
	 *
	 * @param termCollection
	 *            the collection.
	 * @return the sum term.
	 */
	public static <V> Sum<V> createSum(Collection<? extends org.apache.smood.term.math.MathTerm<V>> termCollection) {
		// The collection is passed on as is, so the same holds for its contents.
		return new Sum<V>(termCollection);
	}

	/**
	 * Creates a term multiplying terms together.
	 *
	 * @param terms
	 *            the terms multiplied.
	 * @return the product term.
	 */
	public static <V> Product<V> createProduct(org.apache.smood.term.math.MathTerm<V>... terms) {
		return new Product<V>(terms);
	}

	/**
	 * Creates a term multiplying the terms of a collection together.
	 *
	 * @param termCollection
	 *            the collection.
	 * @return the product term.
	 */
	public static <V> Product<V> createProduct(Collection<? extends org.apache.smood.term.math.MathTerm<V>> termCollection) {
		return new Product<V>(termCollection);
	}

	/**
	 * Creates a term returning the maximal value of terms.
	 *
	 * @param terms
	 *            the terms compared.
	 * @return the maximum term.
	 */
	public static <V> Maximum<V> createMaximum(org.apache.smood.term.math.MathTerm<V>... terms) {
		return new Maximum<V>(terms);
	}

	/**
	 * Creates a term returning the maximal value of the terms of a collection.
	 *
	 * @param termCollection
	 *            the collection.
	 * @return the maximum term.
	 */
	public static <V> Maximum<V> createMaximum(Collection<? extends org.apache.smood.term.math.MathTerm<V>> termCollection) {
		return new Maximum<V>(termCollection);
	}

	/**
	 * Creates a term returning the minimal value of terms.
	 *
	 * @param terms
	 *            the terms compared.
	 * @return the minimum term.
	 */
	public static <V> Minimum<V> createMinimum(org.apache.smood.term.math.MathTerm<V>... terms) {
		return new Minimum<V>(terms);
	}

	/**
	 * Creates a term returning the minimal value of the terms of a collection.
	 *
	 * @param termCollection
	 *            the collection.
	 * @return the minimum term.
	 */
	public static <V> Minimum<V> createMinimum(Collection<? extends org.apache.smood.term.math.MathTerm<V>> termCollection) {
		return new Minimum<V>(termCollection);
	}

}
