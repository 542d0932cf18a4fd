/*
 * Exposes one generator that builds a complete multipartite graph from a part count and a per-part
 * vertex count, calls negate on that graph, and wraps the result in a MaximalIndependentSetProblem
 * over Integer vertices.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.structured;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.cop.csoop.MaximalIndependentSetProblem;
import ch.selsatro.smood.igen.structured.StructuredGraphGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class StructuredIndependetSetGeneratorAPI {

  public static final String NUMBER_OF_PARTS = "number of parts";

  public static final String NUMBER_OF_VERTICES_PER_PART = "number of vertices per part";

  @InstanceGenerator
  @Description("inverted complete multipartite graph")
  public static final MaximalIndependentSetProblem<Integer> invertedCompleteMultipartiteGraph(
      @Name(NUMBER_OF_PARTS) @IntegerRange final int numberOfParts,
      @Name(NUMBER_OF_VERTICES_PER_PART) @IntegerRange final int numberOfVerticesPerPart) {
    return new MaximalIndependentSetProblem<Integer>(
        StructuredGraphGenerator.completeMultipartiteGraph(numberOfParts, numberOfVerticesPerPart).negate());
  }
}
