/*
 * Exposes a holder's variables as a set, as a list and as their count.
 */
package ch.selsatro.smood.util.heap;

import java.util.List;
import java.util.Set;

public interface VariablesContainer<V> {

    public Set<? extends V> getVariables();
    
    public List<? extends V> getVariablesAsList();

    public int getNumberOfVariables();

}
