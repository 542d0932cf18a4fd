/*
 * Turns a coefficient matrix and a right-hand side into linear equality constraints, one per row,
 * each built with LinearFunction.create over the row and the matching vector entry as its limit.
 */
package ch.selsatro.smood.igen.structured;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.LinearEqualityConstraint;
import ch.selsatro.smood.fun.sofun.LinearFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StructuredLinearEqualityConstraintGenerator {

  private static final Logger LOGGER = LoggerFactory.getLogger(StructuredLinearEqualityConstraintGenerator.class);

  public static LinearEqualityConstraint<Integer, Double> create(final double[] vector, final Number limit) {
    return new LinearEqualityConstraint<Integer, Double>(LinearFunction.create(vector), limit);
  }

  @SuppressWarnings("unchecked")
  public final static LinearEqualityConstraint<Integer, Double>[] transform(final double[][] matrix, final double[] vector) {
    // The row count must equal the vector length, e.g. a 3-row matrix needs 3 limits; row lengths
    // are not compared.
    if (matrix.length != vector.length) {
      throw ExceptionFactory.throwIllegalArgumentException("?", LOGGER);
    }
    LinearEqualityConstraint<Integer, Double>[] constraints = new LinearEqualityConstraint[vector.length];
    for (int i = 0; i < vector.length; i++) {
      constraints[i] = create(matrix[i], vector[i]);
    }
    return constraints;
  }

}
