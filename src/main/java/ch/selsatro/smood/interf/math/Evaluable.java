/*
 * Declares a single method reporting how many variables there are.
 */
package ch.selsatro.smood.interf.math;

public interface Evaluable<T> {

   int getNumberOfVariables();
   
}
