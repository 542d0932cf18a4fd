/*
 * Offers two annotated random SAT generators with identical parameters. Each forwards its values
 * to a different RandomSatGenerator method, one producing plain and one producing mixed random
 * instances.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.random;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.igen.random.RandomSatGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class RandomSatGeneratorAPI {
    
    /**
     * The clause count is annotated with a lower bound of 1. The other counts use the default
     * IntegerRange.
     */
    @InstanceGenerator
    @Description("${random.k.sat}")
    public static final SatProblem<String> randomSatInstanceWithSolutions(@Name("${number.of} ${guaranteed.solutions}")
    @IntegerRange
    final int numberOfSolutions, @Name("${number.of} ${variables}")
    @IntegerRange
    final int numberOfVariables, @Name("${number.of} ${clauses}")
    @IntegerRange(lowerBound = 1)
    final int numberOfClauses, @Name("${maximal.clause.length}")
    @IntegerRange
    final int clauseLength) {

        // Forwards in declared order: solutions, variables, clauses, maximal clause length.
        return RandomSatGenerator.randomSatInstanceWithSolutions(numberOfSolutions, numberOfVariables, numberOfClauses, clauseLength);
    }
    
    /**
     * The parameters and annotations match randomSatInstanceWithSolutions, so the same parameter
     * map works for both methods.
     */
    @InstanceGenerator
    @Description("${mixed.random.k.sat}")
    public static final SatProblem<String> randomMixedSatInstanceWithSolutions(@Name("${number.of} ${guaranteed.solutions}")
    @IntegerRange
    final int numberOfSolutions, @Name("${number.of} ${variables}")
    @IntegerRange
    final int numberOfVariables, @Name("${number.of} ${clauses}")
    @IntegerRange(lowerBound = 1)
    final int numberOfClauses, @Name("${maximal.clause.length}")
    @IntegerRange
    final int clauseLength) {

        // The only difference from the plain generator is the delegated method.
        return RandomSatGenerator.randomMixedSatInstanceWithSolutions(numberOfSolutions, numberOfVariables, numberOfClauses, clauseLength);
    }
}
