/*
 * Exposes three SAT instance generators as @InstanceGenerator methods that each pass a single
 * count to StructuredSatGenerator and return its result unchanged; two produce SatProblem<String>
 * and one produces SatProblem<Integer>.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.structured;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.igen.structured.StructuredSatGenerator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class StructuredSatGeneratorAPI {

  @InstanceGenerator
  @Description("${all.clauses}")
  public static final SatProblem<String> allClausesWithStringBase26(
      @Name("${number.of} ${constraints}") @IntegerRange final int numberOfVariables) {
    return StructuredSatGenerator.allClausesWithStringBase26(numberOfVariables);
  }

  @InstanceGenerator
  @Description("${circular.xor.2.sat}")
  public static final SatProblem<String> xorRingWithStringBase26(@Name("${number.of} ${variables}") @IntegerRange final int numberOfVariables) {
    return StructuredSatGenerator.xorRingWithStringBase26(numberOfVariables);
  }

  /**
   * Unlike the two generators above, this one's problem is typed over Integer rather than String.
   */
  @InstanceGenerator
  @Description("${circular.xor.3.sat}")
  public static final SatProblem<Integer> circular3XorSat(@Name("${number.of} ${variables}") @IntegerRange final int numberOfVariables) {
    return StructuredSatGenerator.circular3XorSat(numberOfVariables);
  }

}
