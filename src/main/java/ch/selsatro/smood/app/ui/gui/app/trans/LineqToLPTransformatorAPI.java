/*
 * Registers the reduction from a LinearEqualityProblem to a LinearInequalityProblem, taking
 * nothing beyond the source problem.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.dp.LinearEqualityProblem;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.trans.LineqToLPTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class LineqToLPTransformatorAPI {

    public static final String DESCRIPTION = "reduce (compressed) linear inequality problem";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = LinearEqualityProblem.class)
    public static <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, Number> transform(
	    @Ignore final LinearEqualityProblem<V, N> sourceProblem) {
	// Coefficients in the result are typed as plain Number instead of N; the scanner records only
	// the erased return class LinearInequalityProblem in either case.
	return LineqToLPTransformator.transform(sourceProblem);
    }

}
