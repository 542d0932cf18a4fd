/*
 * Compares single numeric objectives by their double values, with one minimize or maximize mode
 * deciding what betterOrEqual means.
 */
package ch.selsatro.smood.comp;

public final class SingleObjectiveComparator extends Comparator<Number> {

    protected boolean optimizationMode = MINIMIZE;

    public SingleObjectiveComparator(final boolean withMinimizationMode) {
        // Inverts the flag because MINIMIZE is false: passing true selects minimization.
        this.optimizationMode = !withMinimizationMode;
    }

    public void minimizationMode() {
        this.optimizationMode = MINIMIZE;
    }

    public void maximizationMode() {
        this.optimizationMode = MAXIMIZE;
    }

    public boolean minimizationModeActivated() {
        if (this.optimizationMode == MAXIMIZE) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equalValue(final Number a, final Number b) {
        // Reference equality covers two nulls; otherwise both must be non-null with equal double
        // values.
        if (a == b || (a != null && b != null && a.doubleValue() == b.doubleValue())) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean greaterOrEqual(final Number a, final Number b) {
        if (a.doubleValue() >= b.doubleValue()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean betterOrEqual(final Number a, final Number b) {
        if (minimizationModeActivated()) {
            // smallerOrEqual swaps the arguments into greaterOrEqual, so under minimization 2 is
            // better or equal to 3.
            return smallerOrEqual(a, b);
        }
        return greaterOrEqual(a, b);
    }
}
