package ch.selsatro.smood.fun;

/**
 * Function with a double result
 */
public interface DoubleResultFunction<T> extends SingleObjectiveFunction<T, Double> {

}
