/*
 * Writes a SatProblem in DIMACS CNF format: a comment line, a "p cnf" header with the variable and
 * constraint counts, then one line per clause that lists its literals and ends in 0. The String
 * and File overloads wrap the target in a PrintWriter and delegate to the PrintWriter version,
 * which closes it.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.smood.atom.literal.BooleanLiteral;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import org.apache.smood.constraint.Clause;
import org.apache.smood.dp.SatProblem;

public class SatWriter {

	public static final void writeSatInstance(final SatProblem<?> satProblem,
			final String fileName) throws IOException {
		writeSatInstance(satProblem, new File(fileName));
	}

	public static final void writeSatInstance(final SatProblem<?> satProblem,
			final File file) throws IOException {

		writeSatInstance(satProblem, new PrintWriter(file));
	}

	public static final void writeSatInstance(final SatProblem<?> satProblem,
			final PrintWriter pw) {

		pw.println("c sat instance written by SMOOD");
		pw.print("p cnf ");
		pw.print(satProblem.getNumberOfVariables());
		pw.print(' ');
		pw.println(satProblem.getNumberOfConstraints());

		for (Iterator<? extends Clause<?>> clauseIt = satProblem
				.getConstraints().iterator(); clauseIt.hasNext();) {
			final Clause<?> clause = clauseIt.next();
			for (Iterator<? extends BooleanLiteral<?>> literalIt = clause
					.getLiterals().iterator(); literalIt.hasNext();) {
				final BooleanLiteral<?> literal = literalIt.next();
				if (!literal.getSign()) {
					pw.print('-');
				}
				// Integer variables are shifted up by one, the inverse of
				// DimacsToBooleanLiteralIterable, so variable 2 with sign false is written "-3";
				// any other variable type is printed in its string form, unshifted.
				final Object variable = literal.getVariable();
				if (Integer.class.isInstance(variable)) {
					Integer variableAsInteger = Integer.class.cast(variable);
					pw.print(variableAsInteger + 1);
				} else {
					pw.print(variable);
				}
				pw.print(' ');
			}
			// The 0 terminator ends each clause line, for example "-3 1 0".
			pw.println('0');
		}

		// Closing here means a caller's PrintWriter cannot be reused after this call.
		pw.close();
	}

}
