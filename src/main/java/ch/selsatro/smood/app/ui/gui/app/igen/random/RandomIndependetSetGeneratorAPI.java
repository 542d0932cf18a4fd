/*
 * Offers one annotated generator that wraps a random graph, with edge probability from 0.0 to 1.0,
 * as a MaximalIndependentSetProblem.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.random;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.cop.csoop.MaximalIndependentSetProblem;
import ch.selsatro.smood.igen.random.RandomGraphGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.DoubleRange;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class RandomIndependetSetGeneratorAPI {
    
    @InstanceGenerator
    @Description("random independet set graph")
    public static final MaximalIndependentSetProblem<Integer> createRandomInstance(@Name("${number.of} ${vertices}")
    @IntegerRange
    final int numberOfVertices, @Name("${probability}")
    @DoubleRange(lowerBound = 0.0, upperBound = 1.0)
    final double probability) {
        // The graph is built by the same RandomGraphGenerator.randomGraph call used for random
        // colouring instances. No further parameters are attached to the problem.
        return new MaximalIndependentSetProblem<>(RandomGraphGenerator.randomGraph(numberOfVertices, probability));
    }

}
