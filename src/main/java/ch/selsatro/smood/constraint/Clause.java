/*
 * Models a disjunction of boolean literals over comparable variables, held as an Or function. It
 * simplifies itself against a partial point by dropping false literals and converts to a
 * forbidden-assignment form. It also tests subset relations with other clauses, renders itself in
 * plain, Unicode or LaTeX notation, and renames its variables through a map. All rendering goes
 * through one parameterised toString, and the default text is cached once built.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.atom.literal.AssignmentLiteral;
import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.atom.literal.Literal;
import ch.selsatro.smood.constraint.exception.TautologyException;
import ch.selsatro.smood.constraint.exception.UnsatisfiableConstraintException;
import ch.selsatro.smood.fun.sofun.bool.ForbiddenAssignmentFunction;
import ch.selsatro.smood.fun.sofun.bool.Or;
import ch.selsatro.smood.lang.ComparableComparator;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Clause<V extends Comparable<V>> extends
		LiteralizedConstraintWithBooleanResult<V, Boolean, BooleanLiteral<V>, Or<V>> implements
		org.apache.smood.constraint.Clause<V> {

	/**
	 * Chooses between the Unicode negation and disjunction signs and the ASCII fallback in
	 * toLogicString.
	 */
	private static boolean WITH_UNICODE = true;

	private static char NOT = '~';

	/**
	 * Filled on the first toString call and reused afterwards.
	 */
	private String string = null;

	public Clause(BooleanLiteral<V>... literals) {
		super(new Or<V>(literals));
	}

	public Clause(Collection<BooleanLiteral<V>> literals) {
		super(new Or<V>(literals));
	}

	/**
	 * Every element must be a Clause, or the cast fails at runtime with a ClassCastException; the
	 * result keeps the input's iteration order.
	 */
	public static final <V extends Comparable<V>> Collection<Clause<V>> cast(
			Collection<? extends Constraint<V, Boolean>> constraints) {
		Collection<Clause<V>> result = new ArrayList<Clause<V>>();
		for (Constraint<V, Boolean> constraint : constraints) {
			result.add((Clause<V>) constraint);

		}
		return result;
	}

	/**
	 * Each literal contributes the value that makes it false, the negation of its sign. The set
	 * therefore describes the one assignment under which every literal is false and the clause
	 * fails; for (x ∨ ¬y) this gives x=false, y=true.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ForbiddenAssignmentConstraint<V, Boolean> toForbiddenAssignmentConstraint() {
		Set<AssignmentLiteral<V, ? extends Boolean>> assignmentLiterals = new HashSet<AssignmentLiteral<V, ? extends Boolean>>(
				getLiterals().size());
		for (BooleanLiteral<V> literal : getLiterals()) {
			assignmentLiterals.add((AssignmentLiteral) AssignmentLiteral.create(literal.getVariable(),
					literal.getVariableComparator(), !literal.getSign(), ComparableComparator.BOOLEAN_COMPARATOR));
		}
		return new ForbiddenAssignmentConstraint<V, Boolean>(new ForbiddenAssignmentFunction<V, Boolean>(
				assignmentLiterals));
	}

	@Override
	public boolean isParentOf(org.apache.smood.constraint.Clause<V> otherClause) {
		// A clause is a parent when its literals are a subset of the other clause's literals;
		// equal clauses are excluded, so a clause is never its own parent.
		if (otherClause.getLiterals().containsAll(getLiterals())) {
			return !this.equals(otherClause);
		}
		return false;
	}

	public boolean isResolvableWith(Clause<V> clause) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Clause<V> simplify(Point<V, ? extends Boolean> point) throws TautologyException,
			UnsatisfiableConstraintException {
		// A clause the point already decides is handled at once; only an undetermined one is
		// rebuilt literal by literal.
		Boolean status = isTernarySatisfied(point);
		if (status == null) {
			List<BooleanLiteral<V>> newLiterals = new ArrayList<BooleanLiteral<V>>();
			int numberOfUndetermindedLiterals = 0;
			for (BooleanLiteral<V> literal : ((Or<V>) getFunction()).getLiterals()) {
				Boolean value = literal.evaluate(point);
				if (value == null) {
					newLiterals.add(literal);
					numberOfUndetermindedLiterals++;
				} else {
					// One true literal makes the whole disjunction true, and false literals are
					// dropped. For example, (x1 ∨ ¬x2 ∨ x3) with x2=true becomes (x1 ∨ x3).
					if (value.equals(Boolean.TRUE)) {
						throw new TautologyException();
					}
				}
			}
			// If every literal was false, no literal is left and the clause cannot be satisfied
			// under this point.
			if (numberOfUndetermindedLiterals == 0) {
				throw new UnsatisfiableConstraintException(toString());
			} else {
				return new Clause<V>(newLiterals);
			}
		} else {
			if (status.equals(Boolean.TRUE)) {
				throw new TautologyException();
			} else {
				throw new UnsatisfiableConstraintException();
			}
		}
	}

	public String toString(char startChar, char lastChar, String variablePrefix, String variableSuffix,
			String notString, String separationString) {
		List<BooleanLiteral<V>> literals = ((Or<V>) getFunction()).getLiterals();
		StringBuilder sb = new StringBuilder();
		sb.append(startChar);
		for (int i = 0; i < getCardinality(); i++) {
			BooleanLiteral<V> literal = literals.get(i);
			if (!literal.getSign()) {
				sb.append(notString);
			}
			sb.append(variablePrefix).append(literal.getVariable()).append(variableSuffix);
			// The separator goes only between literals, not after the last one; with literals 1
			// and ¬2, toClauseString yields {1,~2}.
			if (i < (getCardinality()) - 1) {
				sb.append(separationString);
			}
		}
		sb.append(lastChar);
		return sb.toString();
	}

	public String toClauseString() {
		return toString('{', '}', "", "", String.valueOf(NOT), ",");

	}

	public String toLogicString() {
		if (WITH_UNICODE) {
			return toString('(', ')', "", "", String.valueOf('\u00AC'), " \u2228 ");
		} else {
			return toString('(', ')', "", "", String.valueOf(NOT), " v ");
		}
	}

	@Override
	public String toLatexString() {
		return toString('(', ')', "x_{", "}", "\\lnot ", " \\lor ");
	}

	@Override
	public String toString() {
		if (string == null) {
			string = toLogicString();
		}
		return string;
	}

	@Override
	public <V2 extends Comparable<V2>> Clause<V2> remap(Map<V, V2> map) {
		return new Clause<V2>(BooleanLiteral.cast(Literal.remap(((Or<V>) getFunction()).getLiterals(), map)));
	}

}
