package ch.selsatro.smood.fun;

/**
 * a function that works on a vector of doubles
 */
public abstract class DoubleVectorParameterFunction {
}
