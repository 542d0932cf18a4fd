/*
 * Judges vectors lexicographically: the first objective where they differ decides by its mode, and
 * identical vectors count as better or equal.
 */
package ch.selsatro.smood.comp;

public final class RankingMultiObjectiveComparator extends MultiObjectiveComparator {

    public RankingMultiObjectiveComparator(final int numberOfObjectives) {
        super(numberOfObjectives);
    }

    @Override
    public final boolean betterOrEqual(final double[] a, final double[] b) {
        assert a.length == b.length;
        return rangedRankingComparision(a, b, 0, a.length - 1);
    }

}
