/*
 * Exposes a static entry point, registered through Transformator for DecisionProblem sources, that
 * searches for a solution with the MostFrequentVariableBTA backtracking algorithm.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.bta;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.da.bta.BacktrackingAlgorithm;
import ch.selsatro.smood.da.bta.MostFrequentVariableBTA;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class MostFrequentVariableBacktrackingTransformator {

	/**
	 * Plain text shown through the Description annotation.
	 */
	public static final String DESCRIPTION = "most frequent variable & unit clause resolution BTA";

	@Transformator(source = DecisionProblem.class)
	@Description(MostFrequentVariableBacktrackingTransformator.DESCRIPTION)
	public static final Point transform(final @Ignore DecisionProblem decProblem) throws Exception {
		// The algorithm is given the whole problem plus its possibilities; any exception from
		// construction or search propagates.
		final BacktrackingAlgorithm decAlg = new MostFrequentVariableBTA<>(decProblem, decProblem.getPossibilities());

		return decAlg.findSolution();
	}

}
