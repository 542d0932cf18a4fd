/*
 * Registers a SAT-to-SAT reduction that lowers the clause length of an Integer-variable instance
 * to a user-chosen maximum, exposed as one range-checked int parameter.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.trans.SatCracker;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class SatCrackerAPI {

    /**
     * The parameter name is written in ${...} form rather than as plain text like the other
     * parameter names in this package.
     */
    public static final String MAXIMAL_CLAUSE_LENGTH = "${maximal.clause.length}";
    public static final String DESCRIPTION = "reduce to k-SAT (with smaller k)";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = SatProblem.class)
    public static final SatProblem<Integer> crackSatInstance(
	    @Name("k-SAT problem") @Ignore
	    final SatProblem<Integer> satProblem,
	    @Name(MAXIMAL_CLAUSE_LENGTH) @IntegerRange(lowerBound = 3)
	    final int maxClauseLength) {
	// maxClauseLength is passed on unchanged; its range annotation declares 3 as the lower bound,
	// so the chosen k is at least 3.
	return SatCracker.crackSatInstance(satProblem, maxClauseLength);
    }

}
