package ch.selsatro.smood.fun;

/**
 * a smimple objective function
 * 
 * @param <T>
 *            the type of the variables
 * @param <R>
 *            the type of the result
 */
public interface SingleObjectiveFunction<T, R> extends Function<T, R> {
}
