/*
 * Holds an unevaluated partial derivative of a wrapped term by one variable. valueOf and simplify
 * carry out the symbolic derivative through the wrapped term's derive when needed, except that
 * simplify keeps a derivative of an AbstractFunction or of another Derivation as it is.
 * Integrating by the same variable returns the wrapped term.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;

import org.apache.smood.term.math.variable.MathVariable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A partial derivation of a {@link MathTerm}, i.e. an partial derivative expression
 * 
 */
public final class Derivation<V, T extends MathTerm<V>> extends LeibnizTerm<V, T> {

    private static final Logger LOGGER = LoggerFactory.getLogger(Derivation.class);

    /**
     * Creator method.
     * 
     * @param wrappedTerm
     *            the term to be derived.
     * @param derivationVariable
     *            the derivation variable.
     */
    public Derivation(final T wrappedTerm, final MathVariable<V> derivationVariable) {
        super(wrappedTerm, derivationVariable);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object valueOf(final Point<? super V, ?> point) {
        // Non-evaluable wrapped terms fail before any derivative is built.
        if (!getTerm().isEvaluable()) {
            throw createUnevaluableTermException();
        } else {
            // The derivative is built again on every call; nothing is cached between evaluations.
            final MathTerm<V> derivedTerm = (MathTerm<V>) getTerm().derive(getVariable());
            return derivedTerm.valueOf(point);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * Abstract functions and other derivations are not simplified any further.
     */
    @Override
    public org.apache.smood.term.math.MathTerm<V> simplify() {
        LOGGER.debug("*** \t simplifying {}", this);
        // If the variable does not occur, the derivative is zero, e.g. d/dy of a term in x alone
        // simplifies to 0.
        if (!hasVariable(getVariable())) {
            return NumberScalar.zero();
        } else {
            // A symbol or a nested derivative is left in symbolic form, e.g. d/dx of f(x, y) stays
            // d/dx f(x, y).
            if (getTerm() instanceof AbstractFunction<?> || getTerm() instanceof Derivation<?, ?>) {
                LOGGER.debug("*** \t {} is an abstract term of a derivation, which means {} can't be further simplified!",
                        getTerm(), this);
                return this;
            } else {
                return getTerm().derive(getVariable()).simplify();
            }
        }
    }

    @Override
    public org.apache.smood.term.math.MathTerm<V> integrate(final MathVariable<V> derivationVariable) {
        LOGGER.debug("*** \t integrating {} by {}", this, getVariable());
        if (derivationVariable.equals(getVariable())) {
            // Integrating by the derivation variable returns the wrapped term without any added
            // constant; any other variable goes to the superclass.
            return getTerm();
        } else {
            return super.integrate(derivationVariable);
        }
    }

    @Override
    public String getFunctionNamePrefix() {
        // Prefix "d/d " followed by the variable's string form, used by the shared LeibnizTerm
        // output.
        return new StringBuilder("d/d ").append(getVariable()).toString();
    }

    @Override
    public void toString(final int stopLevel, final StringBuilder sb) {
        // With levels left, output is delegated to the three-argument toString with this term; at
        // stopLevel 0 or less only "(...)" is printed.
        if (stopLevel > 0) {
            toString(stopLevel, sb, this);
        } else {
            sb.append("(...)");
        }
    }

}
