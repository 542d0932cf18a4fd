package ch.selsatro.smood.fun;

/**
 * Function with a double array result
 */
public interface DoubleObjectiveResultFunction<T> extends MultiObjectiveFunction<T, double[]> {

}
