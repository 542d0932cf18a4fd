/*
 * Models a boolean variable with a sign, the sign being stored as the literal's Boolean value, and
 * evaluates it against single values or points. create interns literals per variable and sign in
 * two static maps, while the public constructor, remap, cast and the DIMACS readers build fresh
 * instances. toTerm lazily yields the variable itself or its negation. The deprecated static
 * evaluators scan several literals, return TRUE at the first satisfied one, and report unassigned
 * variables as null or by exception.
 */
package ch.selsatro.smood.atom.literal;

import ch.selsatro.smood.fun.SingleObjectiveFunction;
import ch.selsatro.smood.lang.ComparableComparator;
import ch.selsatro.smood.lang.ComparatorFactory;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;
import ch.selsatro.smood.term.bool.BooleanVariable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A boolean literal is a boolean variable and a sign ("positive literal" like "x_1", or "negative literal" like
 * "not x_1".)
 *
 * @param <V> type of the variable
 */
public final class BooleanLiteral<V> extends Literal<V, Boolean> implements SingleObjectiveFunction<Point<V, Boolean>, Boolean> {

    /**
     * Built on the first toTerm call, which is synchronized, then reused.
     */
    private BooleanTerm<V> term = null;

    /**
     * Interning tables keyed by variable, one per sign, guarded by the synchronized create;
     * entries are never removed, so every distinct variable passed to create or parse stays
     * reachable.
     */
    private static final Map<Object, BooleanLiteral<?>> positiveSignedLiterals = new HashMap<Object, BooleanLiteral<?>>();
    private static final Map<Object, BooleanLiteral<?>> negativeSignedLiterals = new HashMap<Object, BooleanLiteral<?>>();

    private BooleanLiteral(final V variable, final Boolean sign) {
        // Derives the variable comparator from the variable's runtime class, so a null variable
        // throws NullPointerException.
        super(variable, ComparatorFactory.createComparator(variable.getClass()), sign, ComparableComparator.BOOLEAN_COMPARATOR);
    }

    public BooleanLiteral(final V variable, final Comparator<? super V> variableComparator, final Boolean sign) {
        super(variable, variableComparator, sign, ComparableComparator.BOOLEAN_COMPARATOR);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> BooleanLiteral<V> create(final V variable, final Boolean sign) {
        // The sign is unboxed to choose a table, so a null sign throws NullPointerException.
        final Map<Object, BooleanLiteral<?>> literalMap = sign?positiveSignedLiterals:negativeSignedLiterals;
        BooleanLiteral<V> literal = (BooleanLiteral<V>) literalMap.get(variable);
        if (literal == null) {
            literal = new BooleanLiteral<V>(variable, sign);
            literalMap.put(variable, literal);
        }
        return literal;
    }

    /**
     * A leading "!" marks a negative literal and is stripped once: "!x1" gives variable "x1" with
     * sign false, "x1" gives sign true, and "!!a" gives variable "!a" with sign false. The result
     * is interned through create.
     */
    public static final BooleanLiteral<String> parse(final String string) {
        Boolean sign;
        String variable;
        if (string.startsWith("!")) {
            sign=false;
            variable=string.substring(1);
        } else {
            variable=string;
            sign=true;
        }
        return create(variable, sign);
    }

    @Override
    public <V2> BooleanLiteral<V2> remap(final Map<V,V2> map) {
            // Bypasses interning and uses the private constructor, so the comparator comes from
            // the mapped variable's class and a variable missing from map throws
            // NullPointerException.
            return new BooleanLiteral<V2>(map.get(getVariable()), getSign());
    }

    @SuppressWarnings("unchecked")
    public static final <V> Collection<BooleanLiteral<V>> cast(final Collection<? extends Literal<V,Boolean>> literals) {
        final Collection<BooleanLiteral<V>> result=new ArrayList<BooleanLiteral<V>>(literals.size());
        // BooleanLiteral instances are passed through unchanged; other literals are rebuilt with
        // their variable comparator and their value used as the sign.
        for (final Literal<V,Boolean> literal:literals) {
            if (literal instanceof BooleanLiteral<?>) {
                result.add((BooleanLiteral<V>)literal);
            } else {
                result.add(new BooleanLiteral<V>(literal.getVariable(), literal.getVariableComparator(), (Boolean) literal.getValue()));
            }
        }
        return result;
    }

    /**
     * Interprets the literals according to the Dimacs file format for Sat problems.
     * @param literals each literal is a non-zero integer whose sign is the sign of the literal and whose absolute
     * value is the index of the variable, where the resulting indices start at 0 instead of 1.
     * @return the interpreted literals
     */
    public static final BooleanLiteral<Integer>[] interpreteDimacsLiterals(final String[] literals) {
        @SuppressWarnings("unchecked")
        final BooleanLiteral<Integer>[] result=new BooleanLiteral[literals.length];
        for (int i = 0; i < literals.length; i++) {
            // "-3" gives sign false and variable 2, "5" gives sign true and variable 4; "0" would
            // give variable -1, and non-numeric text throws NumberFormatException.
            final int value = (new Integer(literals[i])).intValue();
            final boolean sign = value > 0;
            final int variable = Math.abs(value) - 1;
            result[i] = new BooleanLiteral<Integer>(variable, ComparableComparator.INTEGER_COMPARATOR, sign);

        }
        return result;
    }
    /**
     * Interprets the literals according to the Dimacs file format for Sat problems.
     * @param literals each literal is a non-zero integer whose sign is the sign of the literal and whose absolute
     * value is the index of the variable, where the resulting indices start at 0 instead of 1.
     * @return the interpreted literals
     */
    public static final BooleanLiteral<Integer>[] interpreteDimacsLiterals(final List<String> literals) {
        @SuppressWarnings("unchecked")
        final BooleanLiteral<Integer>[] result=new BooleanLiteral[literals.size()];
        for (int i = 0; i < literals.size(); i++) {
            // Same mapping as the array version; the list is read by index in order.
            final int value = (new Integer(literals.get(i))).intValue();

            final boolean sign = value > 0;
            final int variable = Math.abs(value) - 1;
            result[i] = new BooleanLiteral<Integer>(variable, ComparableComparator.INTEGER_COMPARATOR, sign);

        }
        return result;
    }

    public boolean getSign() {
        return getValue();
    }

    @Override
    public String toString() {
        // Negative literals print with a "~" prefix, for example "~x1".
        return  (getSign()?"":"~")+getVariable();
    }

    @Override
    public synchronized BooleanTerm<V> toTerm() {
        if (term == null) {
            final BooleanVariable<V> variable = BooleanTermFactory.createVariable(getVariable());
            // A positive literal's term is the variable itself, a negative literal's is its not().
            term = getSign()?variable:variable.not();
        }
        return term;
    }

    public boolean evaluate(final boolean value) {
        // Satisfied when the value equals the sign: a positive literal on true, a negative literal
        // on false.
        return getSign() == value;
    }

    public Boolean evaluate(final Boolean value) {
        // A null value stands for an unassigned variable and yields null rather than false.
        if (value==null) return null;
        else return evaluate(value.booleanValue());
    }

    public Boolean evaluate(final Point<V,? extends Boolean> point) {
        final Boolean value = point.getValue(getVariable());
        final Boolean evaluate = evaluate(value);
        return evaluate;
    }

    @Override
    public Boolean valueOf(final Point<V, Boolean> x) {
        return evaluate(x);
    }

    @Deprecated
    public static final <V extends Comparable<V>> Boolean evaluateAnd(final Collection<? extends Literal<V,Boolean>> literals, final Point<? super V, ? extends Boolean> point, final boolean nullAllowed) {
        // Starts at FALSE; an unassigned variable throws when nullAllowed is false or else lowers
        // the running result to null, and the first match returns TRUE at once. With literals on a
        // and b, a unassigned: b matched gives TRUE, b unmatched gives null.
        Boolean returnValue=Boolean.FALSE;
        for (final Literal<V,Boolean> l:literals) {
            if (point.getValue(l.getVariable())==null) {
                if (!nullAllowed) {
                    throw new NullPointerException("value null is not allowed! (point: "+point+")");
                } else {
                    returnValue=null;
                }
            } else if (l.getValue().equals(point.getValue(l.getVariable()))) {
                return Boolean.TRUE;
            }
        }
        return returnValue;
    }

    @Deprecated
    public static final Boolean evaluate(final BooleanLiteral<Integer>[] literals, final Map<Integer,Boolean> sparsePoint, final boolean nullAllowed) {
        // Same scan over a sparse map keyed by variable index; an index absent from the map counts
        // as unassigned.
        Boolean returnValue=Boolean.FALSE;
        for (final BooleanLiteral<Integer> l:literals) {
            if (sparsePoint.get(l.getVariable()) == null) {
                if (!nullAllowed) {
                    throw new NullPointerException();
                } else {
                    returnValue=null;
                }
            } else if (l.getSign()==sparsePoint.get(l.getVariable()).booleanValue()) {
                return Boolean.TRUE;
            }
        }
        return returnValue;
    }

}
