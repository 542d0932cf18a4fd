/*
 * Linear inequality g(x) <= c, a convex constraint whose function is a LinearFunction. Besides the
 * text and LaTeX forms, it can be simplified against a partial point: literals whose variables
 * have values are folded into the limit, and the remaining literals form a smaller constraint.
 * Static factories build single-variable bounds, writing a lower bound x >= v as -x <= -v.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.exception.TautologyException;
import ch.selsatro.smood.constraint.exception.UnsatisfiableConstraintException;
import ch.selsatro.smood.fun.sofun.LinearFunction;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the class for a (inequality) constraint of the type <tt>g(x) <= c</tt> of
 * a linear function <tt>g</tt> and some <tt>c&isin;R</tt>
 *
 * @param <V> the type of variables that this constraint depends on
 */
public final class LinearInequalityConstraint<V extends Comparable<V>, N extends Number> 
	extends ConvexConstraint<V, LinearFunction<V, N>> {

	private static final Logger LOGGER = LoggerFactory.getLogger(LinearInequalityConstraint.class);

	public LinearInequalityConstraint(LinearFunction<V, N> function, Number limit) {
		super(function, limit);
	}
	
	public static final <V extends Comparable<V>, N extends Number> LinearInequalityConstraint<V, N> create(LinearFunction<V, N> function, Number limit) {
		return new LinearInequalityConstraint<V, N>(function, limit);
	}

	
	public Number getCoefficient(int index) {
		return this.getFunction().getLiterals().get(index).getCoefficient();
	}

	
	public int getNumberOfEntries() {
		return this.getFunction().getLiterals().size();
	}

	/**
	 * A non-null result from isTernarySatisfied settles the constraint, and that outcome is
	 * reported by throwing. Only an undecided (null) result goes on to build a reduced constraint.
	 */
	@Override
	public LinearInequalityConstraint<V, N> simplify(final Point<V, ? extends Number> point) throws TautologyException, UnsatisfiableConstraintException {
		final Boolean status = this.isTernarySatisfied(point);
		if (status == null) {
			//to remove duplicates
			final Set<NumberLiteral<V, ? extends N>> literalSet = new TreeSet<NumberLiteral<V, ? extends N>>();
	
			// Starts from the old limit and subtracts literal.evaluate for each variable that has
			// a value. For 2x + 3y <= 10 with y set, where that literal evaluates to 6, the new
			// limit is 4 and only x stays.
			double newLimit = getLimit().doubleValue();
			
			for (final NumberLiteral<V, ? extends N> literal: this.getFunction().getLiterals()) {
				Number val = point.getValue(literal.getVariable());
				if (val == null) {
					LOGGER.trace("adding {} to the set", literal);
					// Literals without a value go into a TreeSet, so literals equal under their
					// ordering appear once and the reduced function lists them sorted.
					literalSet.add(literal);
				} else {
					LOGGER.trace("reducing the new limit");
					newLimit = newLimit - literal.evaluate(point.getValue(literal.getVariable()));
				}
			}
			LOGGER.trace("literal set: {}", literalSet);
			
			// With no free literal left, the constraint reads 0 <= newLimit. A non-negative limit
			// means it always holds; a negative one means it never can.
			switch(literalSet.size()) {
			case 0:
				if (newLimit>=0) {
					throw new TautologyException();
				} else {
					throw new UnsatisfiableConstraintException();
				}
			default:
				return new LinearInequalityConstraint<V, N>(
						new LinearFunction<V, N>(new ArrayList<NumberLiteral<V, ? extends N>>(literalSet)), newLimit);
			}
		} else {
			if (status.equals(Boolean.TRUE)) {
				throw new TautologyException();
			} else {
				throw new UnsatisfiableConstraintException();
			}
		}
	}
	
	/**
	 * Integer coefficients 1 and -2 on numeric variables 0 and 1 with limit 3 print "1*x_0-2*x_1<=
	 * 3". Only numeric variables get the x_ prefix; other variables print as they are.
	 */
	@Override
	public String toString() {
		String string = new String("");
		if (!this.isEmpty()) {
			for (int i = 0; i < this.getNumberOfEntries(); i++) {
				@SuppressWarnings("unchecked")
				NumberLiteral<V, ? extends Number> literal = (NumberLiteral<V, ? extends N>) this.getFunction().getLiterals().get(i);
				if ((literal.getCoefficient().doubleValue() >= 0) && i > 0) {
					string += "+";
				}
				string += String.valueOf(this.getCoefficient(i)) + "*";
				string += (literal.getVariable() instanceof Number ? "x_" : "");
				string += literal.getVariable();
			}
		} else {
			string = "0";
		}
		string += "<= " + this.getLimit();

		return string;
	}
	
	/**
	 * Coefficients are printed through doubleValue and variables as x_{v}. The example above
	 * becomes "1.0 x_{0}-2.0 x_{1} \leq 3".
	 */
	@Override
	public String toLatexString() {
		String string = new String("");
		final boolean CONCAVE_VIEW = false;
		if (!this.isEmpty()) {
			for (int i = 0; i < this.getNumberOfEntries(); i++) {
				@SuppressWarnings("unchecked")
				NumberLiteral<V, ? extends Number> literal = (NumberLiteral<V, ? extends N>) this.getFunction().getLiterals().get(i);
				if ((literal.getCoefficient().doubleValue() >= 0) && i > 0) {
					string += "+";
				}
				string += literal.getCoefficient().doubleValue() + " ";
				string += "x_{" + String.valueOf(literal.getVariable()) + "}";
			}
		} else {
			string = "0";
		}
		string += " \\leq " + this.getLimit();

		return string;
	}

	
	/**
	 * Builds the non-strict bound x >= 0, stored as -x <= 0.
	 */
	public static final <V extends Comparable<V>> LinearInequalityConstraint<V, Integer> greaterThanZeroConstraint(V variable) {
		return greaterOrEqualValueConstraint(variable, 0);
	}
	
	/**
	 * Builds x <= 1 through the coefficient-1 factory.
	 */
	public static final <V extends Comparable<V>> LinearInequalityConstraint<V, Integer> lessOrEqualOneConstraint(V variable) {
		return lessOrEqualValueConstraint(variable, 1);
	}
	
	public static final <V extends Comparable<V>> LinearInequalityConstraint<V, Integer> lessOrEqualValueConstraint(V variable, Number value) {
		return new LinearInequalityConstraint<V, Integer>(
				new LinearFunction<V, Integer>(NumberLiteral.create(variable, 1)), value);
	}
	
	public static final <V extends Comparable<V>> LinearInequalityConstraint<V, Integer> greaterOrEqualValueConstraint(V variable, Number value) {
		Number negatedValue;
		// A whole-valued bound is negated as a long, so 3 becomes the Long -3 and the limit stays
		// integral. A fractional bound such as 2.5 becomes the double -2.5.
		if (value.longValue()==value.doubleValue()) {
			negatedValue = -value.longValue();
		} else {
			negatedValue = -value.doubleValue();
		}
		return new LinearInequalityConstraint<V, Integer>(
				new LinearFunction<V, Integer>(NumberLiteral.create(variable, -1)), negatedValue);
	}

	
	@Override
	public <V2 extends Comparable<V2>> Constraint<V2, Number> remap(
			Map<V, V2> map) {
		throw new UnsupportedOperationException("not yet implemented!");
	}

}
