package ch.selsatro.smood.fun;

/**
 * a function with the range {0, 1} (?)
 * 
 * @param <T>
 *            the type of the domain
 */
public interface BooleanResultFunction<T> extends SingleObjectiveFunction<T, Boolean> {

}
