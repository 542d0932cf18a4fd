package ch.selsatro.smood.fun;

/**
 * a function interface
 * 
 * @param <T>
 *            the type of the domain
 * @param <R>
 *            the type of the range
 */
public interface Function<T, R> {

    /**
     * @param point
     *            the point to evaluate the function on
     * @return the evaluated value
     */
    public R valueOf(T point);
}
