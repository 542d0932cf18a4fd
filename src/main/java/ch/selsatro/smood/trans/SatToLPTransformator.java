package ch.selsatro.smood.trans;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.fun.sofun.LinearFunction;
import ch.selsatro.smood.igen.structured.StructuredLinearInequalityProblemGenerator;
import ch.selsatro.smood.prop.PropertiesContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * <em>This class is a utility class for transforming SAT problems into linear programming problems.</em></p>
 * <p>
 * In this representation the SAT problem is transformed into a linear programming problem by mapping the TRUE value to 1 and the FALSE value to 0. The
 * like this defined variables have to be constraint additional to the restrictions given by the clauses to 0 <= x_i <= 1.</p>
 *
 */
public class SatToLPTransformator {

    private static final Logger LOGGER = LoggerFactory.getLogger(SatToLPTransformator.class);

    /**
     * <p>
     * <em>This method creates a linear programming constraint out of a clause.</em>
     * </p>
     */
    public static final <V extends Comparable<V>> LinearInequalityConstraint<V, Integer> clauseAsLPConstraint(Clause<V> clause) {
        NumberLiteral[] literals = new NumberLiteral[clause.getCardinality()];
        int limit = -1;
        for (int i = 0; i < clause.getCardinality(); i++) {
            int sign = 1;
            BooleanLiteral<V> literal = clause.getLiterals().get(i);
            if (!literal.getSign()) {
                sign = -1;
                limit++;
            }
            // A positive literal gets coefficient -1 and a negated one +1. Each negated literal
            // raises the limit, which starts at -1. For (x or not-y) this gives -x + y with limit
            // 0, which read as f <= limit fails only at x=0, y=1, the one assignment that
            // falsifies the clause.
            literals[i] = NumberLiteral.create(literal.getVariable(), sign * -1);
        }
        return new LinearInequalityConstraint<V, Integer>(new LinearFunction<V, Integer>(literals), limit);
    }

    /**
     * Adds no bounds on the variables, so values outside 0..1 stay feasible.
     */
    public static final <V extends Comparable<V>> LinearInequalityProblem<V, Integer> transform(SatProblem<V> satProblem) {
        Collection<LinearInequalityConstraint<V, ? extends Integer>> constraints = new ArrayList<LinearInequalityConstraint<V, ? extends Integer>>();
        for (Clause<V> clause : satProblem.getConstraints()) {
            constraints.add(clauseAsLPConstraint(clause));
        }
        return new LinearInequalityProblem<V, Integer>(constraints);
    }

    public static final <V extends Comparable<V>> LinearInequalityProblem<V, Integer> transformTo01(SatProblem<V> satProblem) {
        int numberOfVariables = satProblem.getNumberOfVariables();
        // Counts two unit-cube bounds per variable. It is used only for logging and as the list's
        // initial capacity.
        int numberOfConstraints = satProblem.getNumberOfConstraints() + 2 * numberOfVariables;
        LOGGER.debug(new StringBuilder().append(PropertiesContainer.getTextForKey("${number.of} ${variables}")).append(": ")
                .append(numberOfVariables).toString());
        LOGGER.debug("number of constrains: {}", numberOfConstraints);

        List<LinearInequalityConstraint<V, ? extends Integer>> constraints = new ArrayList<LinearInequalityConstraint<V, ? extends Integer>>(
                numberOfConstraints);
        for (Clause<V> clause : satProblem.getConstraints()) {
            constraints.add(clauseAsLPConstraint(clause));
        }
        // The clause constraints come first, then the 0 <= x_i <= 1 bounds.
        constraints.addAll(StructuredLinearInequalityProblemGenerator.createConstraintsForUnitCube(satProblem.getVariables()));
        return new LinearInequalityProblem<V, Integer>(constraints);
    }

}
