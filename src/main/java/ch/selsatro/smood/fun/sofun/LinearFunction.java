/*
 * Linear function stored as an ordered list of number literals, each pairing a variable with a
 * coefficient. The list is the source of truth. The MathTerm used for evaluation is built from it
 * on first request and then reused, equality compares the lists in order, and simplify and
 * toLatexString read it directly.
 */
package ch.selsatro.smood.fun.sofun;

import ch.selsatro.smood.atom.literal.Literal;
import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.term.math.MathTerm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.smood.constraint.Literalized;

public final class LinearFunction<V extends Comparable<V>, N extends Number>
		extends ConvexFunction<V> implements Literalized<V,N, NumberLiteral<V,? extends N>> {

	private final List<NumberLiteral<V,? extends N>> literals;
	/**
	 * Built lazily by toMathTerm and null until the first call.
	 */
	private MathTerm<V> term = null;

	public LinearFunction(final NumberLiteral<V,? extends N>... literals) {
		this(Arrays.asList(literals));
	}

	public LinearFunction(final List<NumberLiteral<V,? extends N>> literals) {
		// Copies the given list, so later changes to the caller's list do not alter this function.
		this.literals = new ArrayList<NumberLiteral<V,? extends N>>(literals);
	}

	public static final <V extends Comparable<V>, N extends Number> LinearFunction<V,N> create(final NumberLiteral<V,? extends N>... literals) {
		return new LinearFunction<V,N>(literals);
	}

	public static final <V extends Comparable<V>, N extends Number> LinearFunction<V,N> createFromCollection(final List<NumberLiteral<V, ? extends N>> literals) {
	    return new LinearFunction<V,N>(literals);
	}

	/**
	 * Uses each array index as the variable. For example, {1.5, -2.0} gives literals (0, 1.5) and
	 * (1, -2.0), and an empty array gives no literals.
	 */
	public static final LinearFunction<Integer,Double> create(final double[] vector) {
		List<NumberLiteral<Integer, ? extends Double>> literals = new ArrayList<NumberLiteral<Integer,? extends Double>>(vector.length);
		for(int i=0;i<vector.length;++i) {
			literals.add(NumberLiteral.create(i,vector[i]));
		}
		return new LinearFunction<Integer,Double>(literals);
	}

	public Literalized<V, N, NumberLiteral<V, ? extends N>> asLiteralized() {
		return this;
	}

	/**
	 * Synchronized so that concurrent first calls build the term once and every caller gets the
	 * same instance.
	 */
	@Override
	public synchronized MathTerm<V> toMathTerm() {
		if (term==null) {
			this.term=NumberLiteral.toTerm(this.literals);
		}
		return term;
	}

	@Override
	public List<NumberLiteral<V,? extends N>> getLiterals() {
		return literals;
	}

	public int getNumberOfLiterals() {
		return this.literals.size();
	}

	/**
	 * Writes each literal as a sign, the absolute coefficient and x_{variable}, with no plus
	 * before a non-negative first term. For -2.0 on a and 3.0 on b the result is -2.0 x_{a}+3.0
	 * x_{b}.
	 */
	public String toLatexString() {
		String string = new String("");
		for (int i = 0; i < getNumberOfLiterals(); i++) {
			NumberLiteral<V, ? extends N> literal = literals.get(i);
			if (literal.getCoefficient().doubleValue() < 0.0) {
				string += "-";
			} else if (i>0) {
				string += "+";
			}
			string += String.valueOf(Math.abs(literal.getCoefficient().doubleValue())) + " ";
			string += "x_{" + literal.getVariable() + "}";
		}
		return string;
	}

	@Override
	public boolean equals(final Object obj) {
		if ((obj != null) && (obj instanceof LinearFunction<?,?>)) {
			return equals((LinearFunction<V,N>) obj);
		}
		return false;
	}

	public boolean equals(final LinearFunction<V, N> other) {
		return other != null && this.literals.equals(other.literals);
	}

    /**
     * Sums the numbers that Literal.toMap lists under each key into one literal. A key mapped to
     * [2, 3] yields coefficient 5.0, and the result follows the map's iteration order.
     */
    public LinearFunction<V, Number> simplify() {
        final Map<V,List<N>> map = Literal.toMap(literals);
        final List<NumberLiteral<V, ? extends Number>> simplifiedLiterals = new ArrayList<NumberLiteral<V,? extends Number>>();
        for (final Map.Entry<V,List<N>> entry : map.entrySet()) {
            double sum=0;
            for (final N number : entry.getValue()) {
                sum+=number.doubleValue();
            }
            simplifiedLiterals.add(NumberLiteral.create(entry.getKey(), sum));
        }
        return new LinearFunction<V, Number>(simplifiedLiterals);
    }

}
