package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.UnevaluableTermException;
import ch.selsatro.smood.term.math.variable.MathVariable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;

/**
 * An abstract function is a "syntactic function": It exists as a "formal" object, but cannot be evulated. A mathematical
 * formal object that cannot be evaluated is a symbol. Accordingly, the {@link #valueOf(Point)} method always throws.
 */
public final class AbstractFunction<V> extends MathTerm<V> {

    /**
     * Kept sorted, so the order of the constructor arguments doesn't matter and a variable given
     * twice is stored once.
     */
    private final SortedSet<? extends Variable<V>> variables;
    private final String name;

    /**
     * @return the name of this function.
     */
    public String getName() {
        return name;
    }

    public AbstractFunction(final String name, final Variable<V>... variables) {
        this(name, Arrays.asList(variables));
    }

    /**
     * Creator method for an empty functions.
     * 
     * @param name
     *            the name of the function.
     * @param variables
     *            the variables of this function.
     */
    public AbstractFunction(final String name, final Collection<? extends Variable<V>> variables) {
        this.name = name;
        // Copied into a new TreeSet, so later changes to the caller's collection don't reach this
        // function. A TreeSet without a comparator rejects null and non-comparable elements.
        this.variables = Collections.unmodifiableSortedSet(new TreeSet<Variable<V>>(variables));
    }

    /**
     * {@inheritDoc}
     * 
     * This will always throw an {@link UnevaluableTermException}.
     */
    @Override
    public Object valueOf(final Point<? super V, ?> point) {
        throw new UnevaluableTermException("abstract functions can't be evaluated!");
    }

    /**
     * @return itself, symbols can't be simplified.
     */
    @Override
    public MathTerm<V> simplify() {
        return this;
    }

    /**
     * Two functions are equal here when their string forms match.
     */
    public boolean equals(final AbstractFunction<V> object) {
        return toString().equals(object.toString());
    }

    /**
     * @return empty set, symbols have no scalar values.
     */
    @Override
    public Set<Object> getScalarValues() {
        return Collections.<Object> emptySet();
    }

    /**
     * @return the variables of this function.
     */
    @Override
    protected final Set<? extends Variable<V>> getVariablesUncached() {
        return variables;
    }

    @Override
    public final boolean hasSubterm(final Term<? extends V> term) {
        return equals(term);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean hasSubtermOfType(final Class<? extends Term> termClass) {
        return termClass.isInstance(this);
    }

    @Override
    public void toString(final int stopLevel, final StringBuilder sb) {
        // A function without variables prints as "()" at every stopLevel, without its name.
        if (getNumberOfVariables() == 0) {
            sb.append("()");
        } else {
            if (stopLevel > 0) {
                sb.append(name);
                sb.append('(');
                // A set of x and y prints as "[x, y]". Stripping the brackets gives "f(x, y)".
                final String temp = variables.toString();
                // strip the surrounding brackets of the set representation
                sb.append(temp.substring(1, temp.length() - 1));
                sb.append(')');
            } else {
                // The nesting limit is used up, so only a placeholder is written.
                sb.append("(...)");
            }
        }
    }

    @Override
    public final int computationCost() {
        return 1;
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final ch.selsatro.smood.term.Term<V> substituteSubterm(final Term<V> subterm, final Term<V> newTerm) {
        // Only a substitution of one of the variables changes this function. Any other subterm
        // leaves it unchanged.
        if (!variables.contains(subterm)) {
            return this;
        } else if (!variables.contains(newTerm)) {
            // newTerm must be a MathVariable, otherwise the cast throws ClassCastException. The
            // new set is sorted again, so f(x, y) with x replaced by z gives f(y, z).
            final List<Variable<V>> args = new ArrayList<Variable<V>>(variables);
            args.remove(subterm);
            final MathVariable<V> newVar = (MathVariable<V>) newTerm;
            args.add(newVar);
            return new AbstractFunction<V>(this.name, args);
        } else {
            // Replacing a variable with one that is already present would merge two arguments into
            // one, so this is rejected.
            throw new UnsupportedOperationException("Power of subsitutions os not supported!");
        }
    }
}
