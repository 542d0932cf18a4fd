/*
 * Exposes two linear-inequality instance generators as @InstanceGenerator methods that delegate
 * unchanged to StructuredLinearInequalityProblemGenerator; one is typed
 * LinearInequalityProblem<String, Number> and also takes an epsilon, the other is typed with
 * Integer and takes only a variable count.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.structured;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.igen.structured.StructuredLinearInequalityProblemGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.DoubleRange;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class StructuredLinearInequalityProblemGeneratorAPI {

  @InstanceGenerator
  @Description("${klee.minty.hypercube}")
  public static final LinearInequalityProblem<String, Number> createHyperCube(
      @Name("${number.of} ${variables}") @IntegerRange final int numberOfVariables, @Name("${epsilon}") @DoubleRange(lowerBound = 0, upperBound = 1) final double epsilon) {
    return StructuredLinearInequalityProblemGenerator.createHyperCube(numberOfVariables, epsilon);
  }

  @InstanceGenerator
  @Description("${unit.cube}")
  public static final LinearInequalityProblem<String, Integer> createUnitCube(@Name("${number.of} ${variables}") @IntegerRange final int numberOfVariables) {
    return StructuredLinearInequalityProblemGenerator.createUnitCube(numberOfVariables);
  }

}
