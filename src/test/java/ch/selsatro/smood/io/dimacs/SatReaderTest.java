/*
 * Reads a DIMACS CNF text through a StringReader and checks the clause and variable counts and
 * each clause as text.
 */
package ch.selsatro.smood.io.dimacs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.dp.SatProblem;

import java.io.StringReader;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class SatReaderTest {

	@Test
	void readsTheClausesOfADimacsCnfText() throws Exception {
		// The comment line is skipped, the header gives 3 variables and 2 clauses, and each clause
		// ends with 0.
		String cnf = "c a small instance\np cnf 3 2\n1 -2 0\n2 3 -1 0\n";

		SatProblem<Integer> problem = SatReader.readSatInstance(new StringReader(cnf));

		assertEquals(2, problem.getNumberOfConstraints());
		assertEquals(3, problem.getNumberOfVariables());
		// Clause 1 -2 becomes {~1,0}: variable 2, negated, turns into ~1, and variable 1 into 0.
		Set<String> clauses = new TreeSet<>();
		for (Clause<Integer> clause : problem.getConstraints()) {
			clauses.add(clause.toClauseString());
		}
		// DIMACS variables 1..n become 0..n-1
		assertEquals(Set.of("{~1,0}", "{~0,2,1}"), clauses);
	}
}
