/*
 * Judges one vector better or equal to another only when it is at least as good on every objective
 * under that objective's minimize or maximize mode.
 */
package ch.selsatro.smood.comp;

public final class ParetoMultiObjectiveComparator extends MultiObjectiveComparator {

    public ParetoMultiObjectiveComparator(final int numberOfObjectives) {
        super(numberOfObjectives);
    }

    @Override
    public final boolean betterOrEqual(final double[] a, final double[] b) {
        assert a.length == b.length;
        return rangedParetoComparision(a, b, 0, a.length - 1);
    }

}
