package ch.selsatro.smood.trans;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.dp.SatProblem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cracks large k-SAT instance into k'-instances for k' small.
 */
public final class SatCracker {
	/**
	 * The logger of this class.
	 */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(SatCracker.class);

	/**
	 * Generates new available auxiliary variable.
	 * 
	 * @param lastVariable
	 *            last typed boolean variable
	 * @return new auxiliary variable.
	 */
	@SuppressWarnings("unchecked")
	public static final <T> T nextAuxiliaryVariable(T lastVariable) {
		// The next auxiliary variable is the successor of the last one. Only Integer and Long are
		// handled; any other type throws.
		if (lastVariable instanceof Integer) {
			return (T) Integer.valueOf(Integer.class.cast(lastVariable) + 1);
		}
		if (lastVariable instanceof Long) {
			return (T) Long.valueOf(Long.class.cast(lastVariable) + 1L);
		}
		throw new UnsupportedOperationException("can't deal the type "
				+ lastVariable.getClass());
	}

	/**
	 * Carries both the partial clauses and the auxiliary counter out of crackClause.
	 */
	private static class CrackClauseResult<V extends Comparable<V>> {
		/**
		 * partial clauses
		 */
		Clause<V>[] clauses;

		/**
		 * last auxiliary variable
		 */
		V lastAuxiliaryVariable;
	}

	/**
	 * Cracks the clause into small clauses. Related variables have to be
	 * encoded in the given auxiliary variables.
	 * 
	 * @param clause
	 *            variables in the clause
	 * @param lastVariable
	 *            the last used auxiliary variable in this problem or the
	 *            original variable of the whole SAT instance, if it is the
	 *            first cracking
	 * @param maxClauseLength
	 *            maximal allowed length of a clause
	 */
	private static CrackClauseResult<Integer> crackClause(
			Clause<Integer> clause, int maxClauseLength, int lastVariable) {
		// Only clauses longer than the limit may be cracked, and the limit must exceed 2.
		assert clause.getCardinality() > maxClauseLength;
		LOGGER.debug("clauses to crack: {}", clause);
		// Each partial clause keeps its two end slots for links and carries length - 2 original
		// literals in between. A clause of 10 literals with limit 4 needs ceil(8 / 2) = 4 partial
		// clauses.
		int numberOfCrackingVariables = (int) Math.ceil(1.0F
				* (clause.getCardinality() - 2) / (maxClauseLength - 2));
		@SuppressWarnings("unchecked")
		Clause<Integer>[] temp = new Clause[numberOfCrackingVariables];
		int remainingVariables = clause.getCardinality();
		Integer auxiliary = lastVariable;// start cracking on the last one
		int counter = 1;// position of the next original literal to copy
		// process the ith new clause
		for (int i = 0; i < numberOfCrackingVariables; i++) {
			BooleanLiteral<Integer>[] newLiterals = new BooleanLiteral[Math
					.min(remainingVariables, maxClauseLength)];
			// Every partial clause takes length - 2 of the remaining literals, so exactly 2 are
			// left for the two outer ends.
			remainingVariables -= (newLiterals.length - 2);
			LOGGER.debug("{}th partial clause has length {}", i + 1,
					newLiterals.length);
			// The negated link of the previous clause opens this one, chaining the partial clauses
			// together.
			newLiterals[0] = BooleanLiteral.create(auxiliary - 1, false);
			for (int j = 1; j < newLiterals.length - 1; j++) {
				newLiterals[j] = clause.getLiterals().get(counter);
				counter++; // we didn't use the last variable, because its
				// auxiliary
			}
			// This clause closes with the positive link that the next clause opens negated.
			newLiterals[newLiterals.length - 1] = BooleanLiteral.create(
					auxiliary, true);
			auxiliary++;
			// The first clause opens with the original first literal instead of a link.
			if (i == 0) {// original variable
				newLiterals[0] = clause.getLiterals().get(0);
			}
			// The last clause closes with the original last literal instead of a link. With 10
			// literals and limit 4 the clauses hold 3, 2, 2 and 3 original literals.
			if (i == numberOfCrackingVariables - 1) {
				newLiterals[newLiterals.length - 1] = clause.getLiterals().get(
						clause.getCardinality() - 1);
			}
			temp[i] = new Clause<Integer>(newLiterals);
			LOGGER.debug("{}th partial clause is {}", i + 1,
					temp[i]);
		}
		assert remainingVariables == 2 : remainingVariables;
		assert counter == clause.getCardinality() - 1 : counter;
		LOGGER.debug("{} was cracked to {}", clause, Arrays.asList(temp));
		CrackClauseResult<Integer> result = new CrackClauseResult<Integer>();
		result.clauses = temp;
		// The next cracked clause starts its links from this value, so links of different clauses
		// never share a variable.
		result.lastAuxiliaryVariable = auxiliary;
		return result;
	}

	/**
	 * Cracks large k-SAT instance into k'-instances for k' small. Cracks all
	 * long clauses into small clauses, so that a deriving clause can be
	 * satisfiable if the source clause is satisfiable as well.
	 */
	public static final SatProblem<Integer> crackSatInstance(
			SatProblem<Integer> satProblem, int maxClauseLength) {
		// Below 3, a partial clause cannot hold both links plus a literal, and the count would
		// divide by zero or less.
		if (maxClauseLength < 3) {
			throw new UnsupportedOperationException(
					"don't know how to reduce to smaller clause lengths than 3!");
		}
		int numberOfVariables = satProblem.getNumberOfVariables();
		List<? extends Clause<Integer>> clauses = satProblem
				.getConstraintsAsList();
		int numberOfClauses = 0;
		Collection<Clause<Integer>> result = new ArrayList<Clause<Integer>>();
		int auxiliary = numberOfVariables;
		// Clauses within the limit are kept unchanged, and the original clause order is preserved.
		for (Clause<Integer> clause : clauses) {
			if (clause.getCardinality() > maxClauseLength) {// zerhacken
				CrackClauseResult<Integer> crackedClausesResult = crackClause(
						clause, maxClauseLength, auxiliary);
				Clause<Integer>[] crackedClauses = crackedClausesResult.clauses;
				for (Clause<Integer> partialClause : crackedClauses) {
					result.add(partialClause);
				}
				auxiliary = crackedClausesResult.lastAuxiliaryVariable;
				numberOfClauses += crackedClauses.length;
			} else {
				result.add(clause);
			}
		}
		return new SatProblem<Integer>(result);
	}
}
