/*
 * Registers the sign-oriented SAT-to-LP reduction, generic over the variable type, with no
 * parameters and no interpreter.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.trans.SatToSignedLPTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class SatToSignedLPTransformatorAPI {

    public static final String DESCRIPTION = "reduce to sign oriented LP";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = SatProblem.class)
    public static final <V extends Comparable<V>> LinearInequalityProblem<V, Number> transformStaticaly(
	    @Ignore final SatProblem<V> satProblem) {
	// Unlike the 0-1 reduction, the resulting coefficients are typed as Number rather than
	// Integer.
	return SatToSignedLPTransformator.transformStaticaly(satProblem);
    }

}
