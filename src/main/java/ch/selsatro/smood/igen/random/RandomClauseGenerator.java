package ch.selsatro.smood.igen.random;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.java.CollectionHandler;
import ch.selsatro.smood.lang.ComparableComparator;
import ch.selsatro.smood.lang.ComparatorFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a class which provide basic methods to create randomized clauses.
 */
public class RandomClauseGenerator {

    private static final Logger LOGGER = LoggerFactory
	    .getLogger(RandomClauseGenerator.class);
    /** RandomGenerator */
    private static final Random rg = new Random();

    /**
     * creates a clause over integers with a given maximum variable and a clause
     * length. If the clause length is higher than the variable range, an error
     * will be thrown.
     * 
     * @param numberOfVariables the number of variables
     * @param clauseLength the length of a clause
     * @return the clause
     */
    public static final Clause<Integer> randomClause(int numberOfVariables,
	    int clauseLength) {
	// This bound lets the rejection loop below always find distinct variables.
	if (clauseLength > numberOfVariables) {
	    throw ExceptionFactory.throwIllegalArgumentException("clause length can't be bigger than the number of variables!", LOGGER);
	}
	@SuppressWarnings("unchecked")
	BooleanLiteral<Integer>[] literals = new BooleanLiteral[clauseLength];

	for (int i = 0; i < clauseLength; i++) {
	    int variable = Integer.MIN_VALUE;
	    boolean ok = false;
	    // Redraws until the variable differs from all earlier picks, so a clause never repeats a
	    // variable. With 3 variables and length 3, the last pick succeeds with 1/3 chance per
	    // draw.
	    do {

		ok = true;
		variable = rg.nextInt(numberOfVariables);
		for (int j = 0; j < i; j++) {
		    // The non-short-circuit & still compares every earlier pick, with the same result as
		    // &&.
		    ok = ok & literals[j].getVariable().intValue() != variable;
		}

	    } while (!ok);
	    // The sign is drawn independently of the variable.
	    boolean sign = rg.nextBoolean();
	    assert i < clauseLength;
	    assert variable < numberOfVariables;
	    literals[i] = new BooleanLiteral<Integer>(variable,
		    ComparableComparator.INTEGER_COMPARATOR, sign);
	}
	return new Clause<Integer>(literals);
    }

    /**
     * creates a random clause of boolean literals from a collection of
     * variables. The number of variables can be arbitrary.
     * 
     * @param variables the variables (input)
     * @param clauseLength the length of the clause. This length <b>can´t</b> be
     *            bigger than the variables
     * @return the random clause
     */
    public static final <V extends Comparable<V>> Clause<V> randomClause(
            Collection<V> variables, int clauseLength) {
	// Copies into a list so the list overload can pick from it.
	return randomClause(new ArrayList<V>(variables), clauseLength);
    }

    /**
     * creates a random clause of boolean literals from a list of variables. The
     * number of variables can be arbitrary.
     * 
     * @param variables the variables (input)
     * @param clauseLength the length of the clause. This length <b>can´t</b> be
     *            bigger than the variables
     * @return the random clause
     */
    public static final <V extends Comparable<V>> Clause<V> randomClause(
            List<V> variables, int clauseLength) {
	// Picking the distinct variables is left to chooseElements.
	Set<V> selectedVariables = CollectionHandler.chooseElements(variables,
	        clauseLength);
	Set<BooleanLiteral<V>> literals = new HashSet<BooleanLiteral<V>>();
	for (V variable : selectedVariables) {
	    // The comparator is built from the runtime class of each variable.
	    literals.add(new BooleanLiteral<V>(variable, ComparatorFactory
		    .createComparator(variable.getClass()), rg.nextBoolean()));
	}

	return new Clause<V>(literals);
    }

}
