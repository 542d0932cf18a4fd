/*
 * Offers two annotated random colouring generators. One wraps a random graph with a caller-chosen
 * colour limit; the other delegates entirely to RandomColoringGraphGenerator.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.random;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.igen.random.RandomColoringGraphGenerator;
import ch.selsatro.smood.igen.random.RandomGraphGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.DoubleRange;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class RandomColoringGraphGeneratorAPI {
    
    @InstanceGenerator
    @Description("${random.graph}")
    public static final MinimalColoringProblem<Integer> createRandomInstance(@Name("${number.of} ${vertices}")
    @IntegerRange
    final int numberOfVertices, @Name("${probability}")
    @DoubleRange(lowerBound = 0.0, upperBound = 1.0)
    final double probability, @Name("${number.of} ${colors}")
    @IntegerRange
    final int maximalyAllowedColors) {
        // The graph comes from RandomGraphGenerator.randomGraph with the given edge probability,
        // which @DoubleRange restricts to 0.0 to 1.0. The colour count passes through unchanged as
        // the problem's limit.
        return new MinimalColoringProblem<>(RandomGraphGenerator.randomGraph(numberOfVertices, probability), maximalyAllowedColors);
    }

    @InstanceGenerator
    @Description("${random.graph.with.solutions}")
    public static final MinimalColoringProblem<Integer> randomColoringInstanceWithSolutions(@Name("${number.of} ${guaranteed.solutions}")
    @IntegerRange
    final int numberOfSolutions, @Name("${number.of} ${vertices}")
    @IntegerRange
    final int numberOfVertices, @Name("${probability}")
    @DoubleRange(lowerBound = 0.0, upperBound = 1.0)
    final double probability, @Name("${number.of} ${colors}")
    @IntegerRange
    final int numberOfColors) {

        // All four values are passed on in declared order: solutions, vertices, probability,
        // colours. Note that the solution count comes first, unlike in createRandomInstance.
        return RandomColoringGraphGenerator.randomColoringInstanceWithSolutions(numberOfSolutions, numberOfVertices, probability, numberOfColors);
    }
    
}
