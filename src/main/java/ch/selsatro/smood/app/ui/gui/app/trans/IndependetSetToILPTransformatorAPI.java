/*
 * Offers the independent-set-to-ILP reduction to the reflective scanner, with one parameter, named
 * by NUMBER_OF_WANTED_VERTICES, for how many vertices are wanted; the scanned transformator gets
 * an LPAsBooleanInterpreter attached.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.app.ui.gui.app.interpret.LPAsBooleanInterpreter;
import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Interpreter;
import ch.selsatro.smood.cop.csoop.MaximalIndependentSetProblem;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.trans.IndependetSetToILPTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class IndependetSetToILPTransformatorAPI {

    public static final String DESCRIPTION = "transforms a Maximal Independet Set problem to an ILP";
    public static final String NUMBER_OF_WANTED_VERTICES = "number of wanted vertices";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = MaximalIndependentSetProblem.class)
    @Interpreter(LPAsBooleanInterpreter.class)
    public static final <V extends Comparable<V>> LinearInequalityProblem<V, Integer> transform(
	    @Ignore final MaximalIndependentSetProblem<V> mis,
	    @Name(NUMBER_OF_WANTED_VERTICES) @IntegerRange
	    final int numberOfWantedVertices) {

	// The int arrives from the parameter map and is unboxed by reflection; its IntegerRange has no
	// explicit bounds, unlike the lower bound of 3 in SatCrackerAPI.
	return IndependetSetToILPTransformator.transform(mis,
		numberOfWantedVertices);
    }
}
