/*
 * Exposes two coloring-instance generators as static methods marked with @InstanceGenerator, each
 * passing its arguments unchanged to StructuredColoringInstanceGenerator and returning its result;
 * the @Description and @Name strings are placeholder keys of the ${...} form, and the range
 * annotations declare the allowed argument values.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.structured;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.igen.structured.StructuredColoringInstanceGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class StructuredColoringInstanceGeneratorAPI {

  /**
   * Declares a lower bound of 2 on the vertex count; the value itself goes straight to the
   * generator with no check in this method.
   */
  @InstanceGenerator
  @Description("${complete.k.clique}")
  public static final MinimalColoringProblem<Integer> completeClique(@Name("${number.of} ${vertices}") @IntegerRange(lowerBound = 2) final int numberOfVertices) {
    return StructuredColoringInstanceGenerator.completeClique(numberOfVertices);
  }

  /**
   * The three counts are forwarded by position in the order solutions, vertices, colors, so that
   * order has to match the generator's own parameter order.
   */
  @InstanceGenerator
  @Description("${edge.flooded.clique}")
  public static final MinimalColoringProblem<Integer> floodedColoringInstanceWithSolutions(@Name("${number.of} ${guaranteed.solutions}") @IntegerRange final int numberOfSolutions, @Name("${number.of} ${vertices}") @IntegerRange final int numberOfVertices,
      @Name("${number.of} ${colors}") @IntegerRange final int numberOfColors) {
    return StructuredColoringInstanceGenerator.floodedColoringInstanceWithSolutions(numberOfSolutions, numberOfVertices, numberOfColors);
  }

}
