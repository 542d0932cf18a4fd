/*
 * Base for functions that yield a Boolean at a point, backed by a BooleanTerm that subclasses
 * build and this class caches.
 */
package ch.selsatro.smood.fun.sofun.bool;

import ch.selsatro.smood.fun.SingleObjectiveFunction;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.BooleanTerm;

public abstract class BooleanFunction<V> implements SingleObjectiveFunction<Point<? super V, ?>, Boolean> {

    private BooleanTerm<V> term = null;

    public final Boolean unaryValueOf(final Point<? super V, ?> point) {
        return toTerm().evaluateUnary(point);
    }

    /**
     * Builds the term on the first call and reuses it afterwards. If toTermUncached returns null,
     * the build is retried on the next call.
     */
    public final BooleanTerm<V> toTerm() {
        if (this.term == null) {
            this.term = toTermUncached();
        }
        return this.term;
    }

    protected abstract BooleanTerm<V> toTermUncached();

}
