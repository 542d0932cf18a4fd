/*
 * Renders a linear equality constraint as a LaTeX equation string, negating each coefficient and
 * the limit before printing.
 */
package ch.selsatro.smood.constraint.latex;

import ch.selsatro.smood.constraint.LatexFormatter;
import ch.selsatro.smood.constraint.LinearEqualityConstraint;

public class LinearEqualityConstraintLatexFormatter implements LatexFormatter<LinearEqualityConstraint> {

	public static final LinearEqualityConstraintLatexFormatter INSTANCE = new LinearEqualityConstraintLatexFormatter();

	/*
	 * @see ch.selsatro.smood.constraint.LatexFormatter#toLatexString(ch.
	 * selsatro.smood.constraint.Constraint)
	 */
	@Override
	public String toLatexString(final LinearEqualityConstraint constraint) {
		String result = "";
		if (!constraint.isEmpty()) {
			for (int i = 0; i < constraint.getNumberOfEntries(); i++) {
				// A plus sign goes only before a later entry whose negated value is positive;
				// negative values bring their own minus. Coefficients 2 and -3 give -2 then +3.
				if ((constraint.getCoefficient(i) < 0) && (i > 0)) {
					result += "+";
				}
				result += String.valueOf(-constraint.getCoefficient(i)) + " ";
				result += "x_{" + String.valueOf(constraint.getVariable(i)) + "}";
			}
		} else {
			result = "0";
		}
		result += " = " + (-constraint.getLimit().doubleValue());
		return result;
	}

}
