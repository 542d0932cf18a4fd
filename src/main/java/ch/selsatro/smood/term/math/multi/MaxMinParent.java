/*
 * Base for the maximum and minimum terms, which share one rendering: each child is written one
 * level shallower, joined by the given separator, or "(...)" once the level is used up.
 */
package ch.selsatro.smood.term.math.multi;

import java.util.Collection;

import org.apache.smood.term.math.MathTerm;

public abstract class MaxMinParent<V> extends MultiTermContainer<V> {

	public MaxMinParent(final MathTerm<V>... terms) {
		super(terms);
	}

	public MaxMinParent(final Collection<? extends MathTerm<V>> termCollection) {
		super(termCollection);
	}

	public final void toString(final int stopLevel, final StringBuilder sb, final String separationString) {
		// Reads term 0 before the loop, so at least one term is expected; two terms with separator
		// "," give "a,b".
		if (stopLevel > 0) {
			((ch.selsatro.smood.term.math.MathTerm<V>) getTerm(0)).toString(stopLevel - 1, sb);
			for (int i = 1; i < getNumberOfTerms(); i++) {
				sb.append(separationString);
				((ch.selsatro.smood.term.math.MathTerm<V>) getTerm(i)).toString(stopLevel - 1, sb);
			}
			return;
		} else {
			sb.append("(...)");
		}

	}

}
