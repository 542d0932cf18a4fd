package ch.selsatro.smood.fun;

/**
 * a function with the range {-1, 1} (?)
 * 
 * @param <T>
 *            the type of the domain
 */
public interface TernaryResultFunction<T> extends SingleObjectiveFunction<T, Boolean> {

}
