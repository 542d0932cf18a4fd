/*
 * Turns coefficient rows and limits into linear inequality constraints, one per row: each row
 * becomes a LinearFunction through LinearFunction.create and is paired with its limit.
 */
package ch.selsatro.smood.igen.structured;

import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.fun.sofun.LinearFunction;

public class StructuredLinearInequalityConstraintGenerator {
   
   public static LinearInequalityConstraint<Integer, Double> create(double[] row,Number limit) {
      LinearFunction<Integer, Double> funExpr = LinearFunction.create(row); 
      LinearInequalityConstraint<Integer, Double> constraint = new LinearInequalityConstraint<Integer, Double>(funExpr, limit);
      return constraint;
   }

   public final static LinearInequalityConstraint<Integer, Double>[] create(double[][] matrix,double[] A) {
      LinearInequalityConstraint<Integer, Double>[] constraints = new LinearInequalityConstraint[A.length];
      // A sets the count, so matrix needs at least A.length rows (otherwise an
      // ArrayIndexOutOfBoundsException is thrown), and any extra rows are ignored.
      for(int r=0;r<A.length;r++){
         constraints[r] = create(matrix[r], A[r]);
      }
      return constraints;
   }
}
