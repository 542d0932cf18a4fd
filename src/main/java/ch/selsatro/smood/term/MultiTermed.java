/*
 * Contract for terms that expose an ordered list of child terms.
 */
package ch.selsatro.smood.term;

import java.util.List;

public interface MultiTermed<V, T extends org.apache.smood.term.Term<V>> {

	public List<T> getTerms();

}
