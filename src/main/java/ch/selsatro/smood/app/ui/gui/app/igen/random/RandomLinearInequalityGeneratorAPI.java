/*
 * Exposes random linear-inequality generation as one annotated method that delegates to
 * RandomLinearInequalityGenerator.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.random;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.igen.random.RandomLinearInequalityGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class RandomLinearInequalityGeneratorAPI {
    
    @InstanceGenerator
    @Description("${random.k.lp}")
    public static final LinearInequalityProblem<String,Integer> createRandomInstanceWithSolutions(@Name("${number.of} ${guaranteed.solutions}")
    @IntegerRange
    final int numberOfSolutions, @Name("${number.of} ${variables}")
    @IntegerRange
    final int numberOfVariables, @Name("${number.of} ${constraints}")
    @IntegerRange
    final int numberOfConstraints, @Name("${constraint.length}")
    @IntegerRange
    final int constraintLength, @Name("${lower.bound}")
    @IntegerRange
    final int lowerBound, @Name("${upper.bound}")
    @IntegerRange
    final int upperBound) {

        // All six values are forwarded in declared order: solutions, variables, constraints,
        // constraint length, lower bound, upper bound. Range checking comes only from the
        // annotations.
        return RandomLinearInequalityGenerator.createRandomInstanceWithSolutions(numberOfSolutions, numberOfVariables, numberOfConstraints, constraintLength, lowerBound, upperBound);
    }

}
