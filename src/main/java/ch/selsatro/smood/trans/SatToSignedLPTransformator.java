/*
 * Turns each clause into a linear inequality with coefficients -1 and 1 and bounds every variable
 * to -1..1, giving one constraint per clause followed by two per variable. transform applies this
 * to each problem in an array and keeps the order.
 */
package ch.selsatro.smood.trans;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.fun.sofun.LinearFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <em>This class transforms SAT problems into linear programming problems with signed (-1 and 1) coefficients for boolean literals.</em>
 * </p>
 * 
 */
public class SatToSignedLPTransformator {


    /**
     * For x ∨ ¬y ∨ z the function is -x + y - z with limit 1; with values ±1 and true as 1,
     * all-false gives 3 and each true literal lowers the sum by 2, so the limit is the sum when
     * exactly one literal is true.
     */
    private static <V extends Comparable<V>> LinearInequalityConstraint<V, ? extends Number> clauseAsLPConstraint(Clause<V> clause) {
        List<NumberLiteral<V, ? extends Number>> literals = new ArrayList<NumberLiteral<V, ? extends Number>>(clause.getCardinality());
        double EPSILON = 0;
        // Depends only on the clause length, so an empty clause gets -2.
        Number limit = clause.getCardinality() - 2;
        short weight = 1;
        Number COEFFICIENT_FOR_POSITIVE_SIGN = (short)-1;
        Number COEFFICIENT_FOR_NEGATIVE_SIGN = 1;
        for (BooleanLiteral<V> literal : clause.getLiterals()) {
            NumberLiteral<V, Number> numberLiteral = NumberLiteral.create(
                    literal.getVariable(),
                    literal.getSign() ? COEFFICIENT_FOR_POSITIVE_SIGN : COEFFICIENT_FOR_NEGATIVE_SIGN);
            literals.add(numberLiteral);
        }
        LinearFunction<V, Number> function = LinearFunction.createFromCollection(literals);
        return new LinearInequalityConstraint<V, Number>(function, limit);
    }

    public static final <V extends Comparable<V>> LinearInequalityProblem<V, Number> transformStaticaly(SatProblem<V> satProblem) {
        List<LinearInequalityConstraint<V, ? extends Number>> constraints = new ArrayList<LinearInequalityConstraint<V, ? extends Number>>();

        for (Clause<V> clause : satProblem.getConstraints()) {
            constraints.add(clauseAsLPConstraint(clause));
        }

        // Adds the lower bound before the upper bound for each variable, after all clause
        // constraints.
        for (V variable : satProblem.getVariables()) {
            constraints.add(LinearInequalityConstraint.greaterOrEqualValueConstraint(variable, Integer.valueOf(-1)));
            constraints.add(LinearInequalityConstraint.lessOrEqualValueConstraint(variable, Integer.valueOf(1)));
        }

        return new LinearInequalityProblem<V, Number>(constraints);
    }

    /**
     * The result has the same length and order as the input; an empty array gives an empty array.
     */
    public static final <V extends Comparable<V>> LinearInequalityProblem<V, Number>[] transform(SatProblem<V>[] satProblems) {
        LinearInequalityProblem[] result = new LinearInequalityProblem[satProblems.length];
        
        for (int i=0; i<satProblems.length; i++) {
           result[i] = transformStaticaly(satProblems[i]);
        }
        
        return result;
    }

}
