/*
 * Builds a symbolic system of linear equations over String-named variables: equation j sums the
 * terms ai_j times xi over all i and equates the sum to bj.
 */
package ch.selsatro.smood.igen.structured;

import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.operator.Equal;

import java.util.ArrayList;
import java.util.List;

import org.apache.smood.term.math.MathTerm;

public class StructuredLinearEqualityProblemGenerator {

  public static List<Equal<String>> createMatrix(final int numberOfVariables, final int numberOfConstraints) {
    List<Equal<String>> constraints = new ArrayList<Equal<String>>();
    for (int j = 0; j < numberOfConstraints; j++) {
      List<MathTerm<String>> literals = new ArrayList<MathTerm<String>>();
      for (int i = 0; i < numberOfVariables; i++) {
        // For 2 variables, equation 0 reads a0_0*x0 + a1_0*x1 = b0.
        literals.add(MathTermFactory.createVariable("a" + i + "_" + j).mul(MathTermFactory.createVariable("x" + i)));
      }
      constraints.add(MathTermFactory.createSum(literals).equal(MathTermFactory.createVariable("b" + j)));
    }
    return constraints;
  }
}
