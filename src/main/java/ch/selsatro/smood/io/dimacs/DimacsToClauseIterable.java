/*
 * Exposes a DIMACS clause body, given as text or as a Scanner, as clauses by feeding its literal
 * stream to ClauseGeneratorAsIterable.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.smood.igen.ClauseGeneratorAsIterable;

import java.util.Scanner;

public class DimacsToClauseIterable extends
		ClauseGeneratorAsIterable<Integer> {

	public DimacsToClauseIterable(String fileContent) {
		this(new Scanner(fileContent));
	}

	public DimacsToClauseIterable(Scanner scanner) {
		super(new DimacsToBooleanLiteralIterable(scanner));
	}

}
