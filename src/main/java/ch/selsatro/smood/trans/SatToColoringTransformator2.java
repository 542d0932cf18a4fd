/*
 * Reduces a SAT problem with clauses of at most three literals to a 3-coloring problem, and reads
 * a coloring back as a truth assignment. transform builds an undirected sparse graph with a red
 * and a wrong vertex, a pos_ and a neg_ vertex per variable, and five vertices a, b, c, y, z per
 * clause. interpreteSolution takes a coloring indexed by vertex position and compares each
 * positive vertex's color with that of the wrong vertex.
 */
package ch.selsatro.smood.trans;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.lang.Color;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reduction of a 3-SAT problem to a 3-coloring problem.
 */
public final class SatToColoringTransformator2 {
	/**
	 * Logger for this class.
	 */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(SatToColoringTransformator2.class);

	/**
	 * red color. The loosest color. We need a strict order on colors to design
	 * vertices incident to all smaller colors than they themselves have.
	 */
	private static final Color RED = new Color(0);

	/**
	 * wrong color. The tightest color.
	 */
	private static final Color WRONG = new Color(1);

	public static final <V extends Comparable<V>> MinimalColoringProblem<String> transform(
			SatProblem<V> satProblem) {
		// These counts are only logged: 2 literal vertices per variable, 5 vertices per clause,
		// plus red and wrong; 3 edges per variable, 10 per clause, plus the red-wrong edge.
		int numberOfVertices = 2 * satProblem.getNumberOfVariables() + 5 * satProblem.getNumberOfConstraints()
				+ 2;
		int numberOfEdges = 1 + 3 * satProblem.getNumberOfVariables() + 10 * satProblem.getNumberOfConstraints();
		LOGGER.info("new graph has {} vertices and {} edges", numberOfVertices,
				numberOfEdges);
		AbstractGraph<String> graph = new SparseGraph<String>(false);
		String red = "red";
		String wrong = "wrong";
		// Keeps WRONG's number code above RED's, the strict order the field comments rely on.
		if (WRONG.getNumberCode() <= RED.getNumberCode()) {
			ExceptionFactory
					.throwAssertionError("", LOGGER);
		}
		Map<V, String> positive = new LinkedHashMap<V, String>(
				satProblem.getNumberOfVariables());
		Map<V, String> negative = new LinkedHashMap<V, String>(
				satProblem.getNumberOfVariables());
		List<String> aVertices = new ArrayList<String>(satProblem.getNumberOfConstraints());
		List<String> bVertices = new ArrayList<String>(satProblem.getNumberOfConstraints());
		List<String> cVertices = new ArrayList<String>(satProblem.getNumberOfConstraints());
		List<String> yVertices = new ArrayList<String>(satProblem.getNumberOfConstraints());
		List<String> zVertices = new ArrayList<String>(satProblem.getNumberOfConstraints());
		for (V variable : satProblem.getVariables()) {
			positive.put(variable, "pos_" + variable);
			negative.put(variable, "neg_" + variable);
		}
		for (int i = 0; i < satProblem.getNumberOfConstraints(); i++) {
			aVertices.add("a" + i);
			bVertices.add("b" + i);
			cVertices.add("c" + i);
			yVertices.add("y" + i);
			zVertices.add("z" + i);
		}
		graph.setEdge(red, wrong);
		// Red, pos and neg form a triangle, so a 3-coloring gives the two literal vertices of a
		// variable the two colors other than red's, and never the same one.
		for (V variable : satProblem.getVariables()) {
			graph.setEdge(red, positive.get(variable));
			graph.setEdge(red, negative.get(variable));
			graph.setEdge(positive.get(variable), negative.get(variable));
		}
		// Per clause, a-y-b-c-z-a forms a 5-cycle whose y and z also touch wrong. Then a, b and c
		// are joined to the vertices of the clause's first, second and third literal.
		for (int i = 0; i < satProblem.getNumberOfConstraints(); i++) {
			graph.setEdge(aVertices.get(i), yVertices.get(i));
			graph.setEdge(aVertices.get(i), zVertices.get(i));
			graph.setEdge(bVertices.get(i), yVertices.get(i));
			graph.setEdge(bVertices.get(i), cVertices.get(i));
			graph.setEdge(cVertices.get(i), zVertices.get(i));
			graph.setEdge(yVertices.get(i), wrong);
			graph.setEdge(zVertices.get(i), wrong);
			Clause<V> clause = satProblem.getConstraintsAsList().get(i);
			if (clause.getCardinality() > 3) {
				throw ExceptionFactory
						.throwAssertionError(
								"Can't use clauses with length above 3. Please reduce your k-SAT to 3-SAT!",
								LOGGER);
			}
			// Shorter clauses reuse their last literal: with two literals the indexes are 0, 1, 1,
			// and with one literal 0, 0, 0, so a, b and c each still get a literal vertex.
			int index1 = 0;
			int index2 = Math.min(1, clause.getCardinality() - 1); // maybe the length is just 2
																// or 1
			int index3 = Math.min(2, clause.getCardinality() - 1); // either 0, 1 or 2				
			BooleanLiteral<V> literal1 = clause.getLiterals().get(index1);
			BooleanLiteral<V> literal2 = clause.getLiterals().get(index2);
			BooleanLiteral<V> literal3 = clause.getLiterals().get(index3);
			String vertice2a = (literal1.getSign()) ? positive.get(literal1
					.getVariable()) : negative.get(literal1.getVariable());
			String vertice2b = (literal2.getSign()) ? positive.get(literal2
					.getVariable()) : negative.get(literal2.getVariable());
			String vertice2c = (literal3.getSign()) ? positive.get(literal3
					.getVariable()) : negative.get(literal3.getVariable());
			graph.setEdge(aVertices.get(i), vertice2a);
			graph.setEdge(bVertices.get(i), vertice2b);
			graph.setEdge(cVertices.get(i), vertice2c);
		}
		return new MinimalColoringProblem<String>(graph, 3);
	}

	public static final Boolean[] interpreteSolution(Color[] colSolution,
			int numberOfVariables) {
		Boolean[] satSolution = new Boolean[numberOfVariables];
		int start = 2;
		// WRONG's number code serves as the index of the wrong vertex, and 2 + 2i as that of
		// variable i's pos_ vertex. This matches the order in which transform first touches red,
		// wrong and then each pos_/neg_ pair. Variable 1 reads index 4 and is true when its color
		// differs from wrong's.
		Color colorOfFalse = colSolution[WRONG.getNumberCode()];
		for (int i = 0; i < numberOfVariables; i++) {
			satSolution[i] = (!colorOfFalse.equals(colSolution[start + 2 * i]));
		}
		return satSolution;
	}
}
