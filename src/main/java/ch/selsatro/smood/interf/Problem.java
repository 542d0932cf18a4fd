package ch.selsatro.smood.interf;

/**
 * A is bounded by the raw Class, so the result class's own type parameter is unchecked.
 */
public interface Problem<A extends Class> {

   /**
    * will be null if the problem does not have solution vector as return parameter.
    * @return the class of the values of the solution vector which must satisfy the constraints.
    */   
   A getArrayResultType();
}
