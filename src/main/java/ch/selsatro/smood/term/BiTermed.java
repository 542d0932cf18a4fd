/*
 * Contract for terms with exactly two children, read as first and second operand.
 */
package ch.selsatro.smood.term;

public interface BiTermed<V, T extends org.apache.smood.term.Term<V>> {

	public T getFirstTerm();

	public T getSecondTerm();

}
