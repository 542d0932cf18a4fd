/*
 * Builds a colouring instance from random integer vectors. Each vector becomes a vertex, and two
 * vertices are joined exactly when their vectors are orthogonal. The colour limit is the vector
 * dimension.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.random;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.igen.random.OrthogonalLabelingGraphGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class OrthogonalLabelingGraphGeneratorAPI {

    @InstanceGenerator
    @Description("${vector.based}")
    public static final MinimalColoringProblem<Integer> createRandomInstance(
            @Name("${number.of} ${vertices}")
            @IntegerRange
            int numberOfVertices, @Name("${number.of} ${dimensions}")
            @IntegerRange(lowerBound = 1)
            int numberOfDimensions, @Name("range for the random numbers")
            @IntegerRange(lowerBound = 1)
            int range) {
        final AbstractGraph<Integer> graph = new SparseGraph<>(false);
        final int[][] vectors = OrthogonalLabelingGraphGenerator.createVectors(numberOfVertices, numberOfDimensions, range);
        // Vertex i is the row index of its vector. Starting j at i + 1 tests each unordered pair
        // once; with three vectors the pairs are (0,1), (0,2) and (1,2).
        for (int i = 0; i < vectors.length; i++) {
            // Checked only when assertions are enabled with -ea.
            assert vectors[i].length == numberOfDimensions;
            for (int j = i + 1; j < vectors.length; j++) {
                if (OrthogonalLabelingGraphGenerator.orthogonal(vectors[i], vectors[j])) {
                    graph.setEdge(i, j);
                }
            }
        }
        // The dimension count is passed as the colour limit, so 3-dimensional vectors give a
        // problem allowing 3 colours.
        return new MinimalColoringProblem<>(graph, numberOfDimensions);
    }

}
