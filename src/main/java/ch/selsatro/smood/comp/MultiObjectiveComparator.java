/*
 * Stores a minimize or maximize flag per objective, all minimize by default, and supplies the
 * shared tests that subclasses combine in betterOrEqual: exact equality over an index range,
 * mode-aware Pareto comparison over a range, and mode-aware lexicographic ranking over a range.
 * greaterOrEqual ignores the modes and compares raw values element by element.
 */
package ch.selsatro.smood.comp;

/**
 * A superclass for multi objective comparators.
 * 
 */
public abstract class MultiObjectiveComparator extends Comparator<double[]> {

    /**
     * false means minimize and true maximize, matching the MINIMIZE and MAXIMIZE fields.
     */
    protected final boolean[] optimizationMode;

    protected final int numberOfObjectives;

    public MultiObjectiveComparator(final int numberOfObjectives) {
        this.numberOfObjectives = numberOfObjectives;
        assert numberOfObjectives > 0;
        this.optimizationMode = new boolean[numberOfObjectives];
        for (int i = 0; i < numberOfObjectives; i++) {
            minimizationMode(i);
        }
    }

    public final void minimizationMode(final int index) {
        this.optimizationMode[index] = MINIMIZE;
    }

    public final void maximizationMode(final int index) {
        this.optimizationMode[index] = MAXIMIZE;
    }

    public final boolean minimizationModeActivated(final int index) {
        if (this.optimizationMode[index] == MAXIMIZE) {
            return false;
        }
        return true;
    }

    public final boolean maximizationModeActivated(final int index) {
        return this.optimizationMode[index];
    }

    @Override
    public final boolean equalValue(final double[] a, final double[] b) {
        return equalValue(a, b, 0, a.length - 1);
    }

    public final boolean equalValue(final double[] a, final double[] b, final int from, final int to) {
        assert a.length == b.length;
        boolean result = true;
        // The test runs in the update step before i advances, and the loop stops at the first
        // mismatch; an empty range (to < from) counts as equal.
        for (int i = from; i <= to && result; result &= (a[i] == b[i]), i++) {
        }
        return result;
    }

    @Override
    public final boolean greaterOrEqual(final double[] a, final double[] b) {
        assert a.length == b.length;
        boolean result = true;
        for (int i = 0; i < a.length && result; result &= (a[i] >= b[i]), i++) {
        }
        return result;
    }

    @Override
    public abstract boolean betterOrEqual(double[] a, double[] b);

    protected final boolean rangedParetoComparision(final double[] a, final double[] b, final int from, final int to) {
        assert a.length == b.length;
        boolean result = true;
        // Every objective in the range must be at least as good in its own direction; an empty
        // range yields true.
        for (int i = from; i <= to && result; i++ ) {
            if (minimizationModeActivated(i)) {
                result &= a[i] <= b[i];
            } else {
                result &= a[i] >= b[i];
            }
        }
        return result;
    }

    protected final boolean rangedRankingComparision(final double[] a, final double[] b, final int from, final int to) {
        assert a.length == b.length;
        // The first differing objective decides, e.g. minimizing both, {1, 9} vs {2, 0} is better
        // at index 0 regardless of index 1; all equal yields true.
        for (int i = from; i <= to; i++ ) {

            if (a[i] < b[i]) {
                return minimizationModeActivated(i);
            } else
                if (a[i] > b[i]) {
                    return maximizationModeActivated(i);
                }
        }
        return true;
    }
}
