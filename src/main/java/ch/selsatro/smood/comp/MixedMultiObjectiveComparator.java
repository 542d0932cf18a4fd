/*
 * Compares objective vectors lexicographically over the first rankingElements objectives and by
 * Pareto dominance over the rest.
 */
package ch.selsatro.smood.comp;

/**
 * A mixed multi objective comparator, that has ranking and pareto dominance elements at the same time.
 * 
 */
public final class MixedMultiObjectiveComparator extends MultiObjectiveComparator {

    protected final int rankingElements;

    public MixedMultiObjectiveComparator(final int numberOfObjectives, final int rankingElements) {
        super(numberOfObjectives);
        this.rankingElements = rankingElements;
    }

    @Override
    public final boolean betterOrEqual(final double[] a, final double[] b) {
        assert a.length == b.length;
        // A strict ranking win decides at once; only a tie on every ranking objective falls to
        // Pareto, e.g. minimizing with one ranking element, {2, 5} vs {2, 3} ties and then fails 5
        // ≤ 3.
        if (rangedRankingComparision(a, b, 0, this.rankingElements - 1)) {
            if (!equalValue(a, b, 0, this.rankingElements - 1)) {
                return true;
            }
            return rangedParetoComparision(a, b, this.rankingElements, a.length - 1);
        }
        return false;
    }

}
