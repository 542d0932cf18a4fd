package ch.selsatro.smood.term;

/**
 * General term with a single term as a single child.
 */
public interface SingleTermed<V, T extends org.apache.smood.term.Term<V>> {

	public T getTerm();

	public String getFunctionNamePrefix();
}
