package ch.selsatro.smood.interf.math;

/**
 * An object that can be used in expressions which have exponential, logarithmic or root functions.
 *
 * @param <T> the type of the object returned (e.g. Double) 
 * @param <N> the type of the exponent of the power function( e.g. Integer) 
 */

public interface ExponentialRootLogarithmic<T,N> {
   T power(N exponent);
   /**
    * exp, log and sqrt take no argument and apply to the receiver.
    */
   T exp();
   T log();
   T sqrt();
}
