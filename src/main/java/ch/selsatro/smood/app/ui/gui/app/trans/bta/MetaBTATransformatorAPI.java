/*
 * Solves a decision problem with the MetaBTA backtracking variant, sized to the machine's logical
 * processor count. On each call the count is read, logged at info level, and then passed, with the
 * problem's constraints, possibilities and array result type, to a new algorithm, whose
 * findSolution result is returned.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.bta;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.da.bta.BacktrackingAlgorithm2;
import ch.selsatro.smood.da.bta.MetaBTA;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetaBTATransformatorAPI {

    public static final String DESCRIPTION = "${meta.bta}";

    private static final Logger LOGGER = LoggerFactory.getLogger(MetaBTATransformatorAPI.class);

    @Transformator(source = DecisionProblem.class)
    @Description(MetaBTATransformatorAPI.DESCRIPTION)
    public static final Point transform(final @Ignore DecisionProblem decProblem) throws Exception {
        // availableProcessors never returns less than one, so MetaBTA never receives zero here;
        // the value can differ between calls if the JVM's processor allowance changes.
        final int numberOfLogicalProcessors = Runtime.getRuntime().availableProcessors();
        MetaBTATransformatorAPI.LOGGER.info("#logical processors: {}", numberOfLogicalProcessors);

        final BacktrackingAlgorithm2 decAlg = new MetaBTA<>(decProblem.getConstraints(), decProblem.getPossibilities(),
                decProblem.getArrayResultType(), numberOfLogicalProcessors);

        return decAlg.findSolution();

    }

}
