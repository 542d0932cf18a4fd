package ch.selsatro.smood.fun;

/**
 * a function with more than one objective and therefore with vector-valued
 * results
 * 
 * @param <T>
 *            the domain type
 * @param <R>
 *            the range type, an array
 */
public interface MultiObjectiveFunction<T, R> extends Function<T, R> {
}
