/*
 * Adapts a ConvexFunction to the MathTerm interface: evaluation is forwarded to the held function,
 * simplify returns the container itself, and hasSubterm only matches a term equal to the
 * container.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.fun.sofun.ConvexFunction;
import ch.selsatro.smood.point.Point;

import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;

public class ConvexFunctionContainer<V,F extends ConvexFunction<V>> extends MathTerm<V> {

    /**
     * Set once by the constructor; valueOf passes every point straight to it.
     */
    private final F function;    

    public ConvexFunctionContainer(final F function) {
        this.function = function;
    }

    public F getFunction() {
        return function;
    }

    @Override
    public Object valueOf(Point<? super V, ?> point) {
       return getFunction().valueOf(point);
    }

    /**
     * @return itself.
     */
    @Override
    public MathTerm<V> simplify() {
        // The held function is not a term tree, so there is nothing to simplify and the container
        // is returned as is.
        return this;
    }
    
    @Override
    public Set<Object> getScalarValues() {
        throw new UnsupportedOperationException("not yet implemented!");
    }

    @Override
    public int computationCost() {
        throw new UnsupportedOperationException("not yet implemented!");
    }

    @Override
    protected final Set<? extends Variable<V>> getVariablesUncached() {
       throw new UnsupportedOperationException("not yet implemented!");
    }

    @Override
    public boolean hasSubterm(Term<? extends V> term) {
        // Uses the argument's equals, so only a term equal to this container counts as a subterm.
        return term.equals(this);
    }

    @Override
    public boolean hasSubtermOfType(Class<? extends Term> termClass) {
        return false;
    }

    @Override
    public void toString(int stopLevel, StringBuilder sb) {
    }
}
