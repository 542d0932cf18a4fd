package ch.selsatro.smood.term;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.smood.term.Variable;

/**
 * Helper functions for variable terms.
 */
public final class Variables {

	private Variables() {
	}

	/**
	 * @return the plain variables (identifiers) of the variable terms, in their order
	 */
	public static <V> Set<V> extractVariables(final Collection<? extends Variable<? extends V>> variables) {
		// A LinkedHashSet keeps first-seen order and drops duplicates, so two terms over one
		// identifier give one entry.
		final Set<V> result = new LinkedHashSet<V>(variables.size());
		for (final Variable<? extends V> variable : variables) {
			result.add(variable.getVariable());
		}
		return result;
	}
}
