/*
 * Creates boolean terms of type B: variables, scalars, and And or Or terms built from collections
 * of subterms.
 */
package org.apache.smood.term.bool;

import java.util.Collection;

public interface BooleanTermFactory<V, B extends BooleanTerm<V>> {
	public B createVariable();

	public B createScalar();

	public B createAnd(Collection<BooleanTerm<V>> subterms);

	public B createOr(Collection<BooleanTerm<V>> subterms);
}
