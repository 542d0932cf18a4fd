package ch.selsatro.smood.comp;

/**
 * Superclass for all objective comparators representing the objective function.
 * 
 * @deprecated use {@link Comparator}
 */
@Deprecated
public abstract class GenericComparator {
    /**
     * Values for the optimization-mode flags: false means minimize, true means maximize.
     */
    public final boolean MINIMIZE = false;
    public final boolean MAXIMIZE = true;

}
