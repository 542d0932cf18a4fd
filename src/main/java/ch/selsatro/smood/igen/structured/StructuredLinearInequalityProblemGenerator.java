/*
 * Builds systems of linear inequality constraints for generated test shapes: unit cubes over
 * string variables, a cuboid and a polyhedron with two extra sum rows over integer-index
 * variables, and a hypercube whose variables are chained pairwise. createUnitCube names its
 * variables with StringGenerators.toString26 and delegates to createConstraintsForUnitCube.
 * createCuboid and createPortfolioPolyhedron share the same per-dimension row layout, and the
 * static EPSILON field is read only by createPortfolioPolyhedron.
 */
package ch.selsatro.smood.igen.structured;

import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.fun.sofun.LinearFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StructuredLinearInequalityProblemGenerator {
   
   private static double EPSILON  = 0.01;
   
   /**
    * Yields exactly two constraints per variable, so the list is presized to 2*vars.size(); an
    * empty set gives an empty collection.
    */
   public final static <V extends Comparable<V>> Collection<LinearInequalityConstraint<V,? extends Integer>> createConstraintsForUnitCube(Set<V> vars){
      Collection<LinearInequalityConstraint<V,? extends Integer>> constraints = new ArrayList<LinearInequalityConstraint<V,? extends Integer>>(2*vars.size());
      for(V x : vars){
         constraints.add(LinearInequalityConstraint.greaterThanZeroConstraint(x));
         constraints.add(LinearInequalityConstraint.lessOrEqualOneConstraint(x));
      }
      return constraints;
   }
   
   /**
    * Row 2d carries coefficient -1 on variable d with right-hand side bounds[d][0], and row 2d+1
    * carries +1 with bounds[d][1], so each bounds row needs at least two entries; for three
    * dimensions the array has six rows.
    */
   public final static LinearInequalityConstraint[] createCuboid(double[][] bounds){
      LinearInequalityConstraint[] constraints = new LinearInequalityConstraint[2*bounds.length];
      for(int d = 0;d<bounds.length;d++){
         
         constraints[2*d] = new LinearInequalityConstraint(new LinearFunction(NumberLiteral.create( d , -1)),bounds[d][0]);
         constraints[2*d+1] = new LinearInequalityConstraint(new LinearFunction(NumberLiteral.create( d , 1)),bounds[d][1]);
         
      }
      return constraints;
   }
   
   public final static LinearInequalityConstraint[] createPortfolioPolyhedron(double[][] bounds){
      // Two slots beyond the per-dimension pairs hold the sum rows, e.g. three dimensions gives
      // rows 0..5 for the bounds and rows 6 and 7 for the sums.
      LinearInequalityConstraint[] constraints = new LinearInequalityConstraint[2*bounds.length+2];
      for(int d = 0;d<bounds.length;d++){
         
         constraints[2*d] = new LinearInequalityConstraint(new LinearFunction(NumberLiteral.create( d , -1)),bounds[d][0]);
         constraints[2*d+1] = new LinearInequalityConstraint(new LinearFunction(NumberLiteral.create( d , 1)),bounds[d][1]);
         
      }
      NumberLiteral[] mathGreater = new NumberLiteral[bounds.length];
      NumberLiteral[] mathLess = new NumberLiteral[bounds.length];
      for(int d = 0;d<bounds.length;d++){
         mathGreater[d] = NumberLiteral.create( d , -1);
         mathLess[d] = NumberLiteral.create( d , 1);
      }
      
      // Both sum rows span every dimension; the first, with all coefficients -1, has right-hand
      // side 0.01 - 1.0 = -0.99.
      constraints[constraints.length-2] = new LinearInequalityConstraint(new LinearFunction(mathGreater),EPSILON - 1.0);
      constraints[constraints.length-1] = new LinearInequalityConstraint(new LinearFunction(mathLess),1);
      return constraints;
   }
      
   public final static LinearInequalityProblem<String,Number> createHyperCube(int numberOfVars,double epsilon){
      // Checked only when assertions are enabled.
      assert epsilon <= 0.5;
      Collection<LinearInequalityConstraint<String, ? extends Number>> constraints = new ArrayList<LinearInequalityConstraint<String, ? extends Number>>(2*numberOfVars);
      // The first variable is bounded on its own; the loop adds the rows for each later variable
      // i, which also involve variable i-1, so n variables give 2 + 2(n-1) = 2n constraints, and
      // zero variables still give two.
      constraints.add(LinearInequalityConstraint.greaterThanZeroConstraint(StringGenerators.toString26(0)));
      constraints.add(LinearInequalityConstraint.lessOrEqualOneConstraint(StringGenerators.toString26(0)));
      for(int i = 1;i<numberOfVars;i++){
         List<NumberLiteral<String, ? extends Number>> lits = new ArrayList<NumberLiteral<String,? extends Number>>(2);
         lits.add(NumberLiteral.create( StringGenerators.toString26(i) , -1));
         lits.add(NumberLiteral.create( StringGenerators.toString26(i-1) , epsilon));
         constraints.add(new LinearInequalityConstraint<String, Number>(new LinearFunction<String, Number>(lits),2));
         lits = new ArrayList<NumberLiteral<String,? extends Number>>(2);
         lits.add(NumberLiteral.create( StringGenerators.toString26(i) , 1));
         lits.add(NumberLiteral.create( StringGenerators.toString26(i-1) , epsilon));
         constraints.add(new LinearInequalityConstraint<String, Number>(new LinearFunction<String, Number>(lits),1));
      }
      return new LinearInequalityProblem<String, Number>(constraints);
   }
   
   public final static LinearInequalityProblem<String,Integer> createUnitCube(int numberOfVars){
      // Iterating a HashSet gives no defined order, so the order of the constraints in the problem
      // follows the hash order, not i.
      Set<String> vars = new HashSet<String>();
      for(int i = 0;i<numberOfVars;i++){
         vars.add(StringGenerators.toString26(i));
      }
      return new LinearInequalityProblem<String, Integer>(createConstraintsForUnitCube(vars));
   }
}
