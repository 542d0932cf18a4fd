/*
 * Turns a SAT problem into an undirected graph whose vertices are the literal occurrences,
 * numbered 0, 1, 2, ... clause by clause and literal by literal. toGraph builds the edges,
 * toIndependentSet wraps its non-clique graph as an independent set problem, and doLiteralMapping
 * numbers literals in the same order, so its keys match the vertex ids. TransformationResult pairs
 * a graph with such a mapping.
 */
package ch.selsatro.smood.trans;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.atom.literal.Literal;
import ch.selsatro.smood.cop.csoop.MaximalIndependentSetProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.SparseGraph;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SatToGraphTransformator {

    /**
     * Pairs a graph with the map from its vertex ids back to the literals; it stores both
     * references as given.
     */
    public static final class TransformationResult<V extends Comparable<V>> {

        private final AbstractGraph<Integer> graph;
        private final Map<Integer, BooleanLiteral<V>> literalMapping;

        public TransformationResult(AbstractGraph<Integer> graph,
                Map<Integer, BooleanLiteral<V>> literalMapping) {
            this.graph = graph;
            this.literalMapping = literalMapping;
        }

        public AbstractGraph<Integer> getGraph() {
            return graph;
        }

        public Map<Integer, BooleanLiteral<V>> getLiteralMapping() {
            return literalMapping;
        }

    }

    /**
     * Uses non-clique mode, so an independent set can hold at most one literal per clause and
     * never two complementary literals.
     */
    public static final MaximalIndependentSetProblem toIndependentSet(
            SatProblem satProblem) {
        return new MaximalIndependentSetProblem<Integer>(toGraph(satProblem,
                false));
    }

    /**
     * The counter runs row by row, exactly as in toGraph, and the LinkedHashMap keeps that order;
     * an empty list gives an empty map.
     */
    public static final <V extends Comparable<V>, T, L extends Literal<V, T>> Map<Integer, L> doLiteralMapping(
            List<List<L>> literals) {
        Map<Integer, L> literalMapping = new LinkedHashMap<Integer, L>();
        int counter = 0;
        for (int i = 0; i < literals.size(); i++) {
            for (int j = 0; j < literals.get(i).size(); j++) {
                literalMapping.put(counter++, literals.get(i).get(j));
            }
        }
        return literalMapping;
    }

    public static final <V extends Comparable<V>> AbstractGraph<Integer> toGraph(
            SatProblem<V> satProblem, final boolean cliqueMode) {
        List<List<BooleanLiteral<V>>> literals = satProblem.getLiterals();
        // Has one row per constraint, so literals.size() must not exceed getNumberOfConstraints().
        Integer[][] vertexIds = new Integer[satProblem.getNumberOfConstraints()][];
        // do mapping
        int counter = 0;
        for (int i = 0; i < literals.size(); i++) {
            vertexIds[i] = new Integer[literals.get(i).size()];
            for (int j = 0; j < literals.get(i).size(); j++) {
                vertexIds[i][j]=counter++;
            }
        }
        final int numberOfVertices = counter;
        AbstractGraph<Integer> graph = new SparseGraph<Integer>(false);
        // In non-clique mode every pair of literals in the same clause is joined; for (x ∨ y), (¬x
        // ∨ z) with ids 0:x, 1:y, 2:¬x, 3:z this adds 0-1 and 2-3.
        if (!cliqueMode) {
            // find connections inside clauses
            for (int i = 0; i < literals.size(); i++) {
                for (int j1 = 0; j1 < literals.get(i).size(); j1++) {
                    for (int j2 = j1 + 1; j2 < literals.get(i).size(); j2++) {
                        graph.setEdge(vertexIds[i][j1], vertexIds[i][j2]);
                    }
                }
            }
        }
        // find connections between clauses
        for (int i1 = 0; i1 < literals.size(); i1++) {
            for (int j1 = 0; j1 < literals.get(i1).size(); j1++) {
                for (int i2 = i1 + 1; i2 < literals.size(); i2++) {
                    for (int j2 = 0; j2 < literals.get(i2).size(); j2++) {
                        // Complementary means the same variable with opposite signs; only literals
                        // from different clauses (i2 > i1) are compared.
                        boolean mark = literals.get(i1).get(j1).getVariable()
                                .equals(literals.get(i2).get(j2).getVariable())
                                && literals.get(i1).get(j1).getSign() != literals
                                        .get(i2).get(j2).getSign();
                        // The XOR picks the edge rule: without clique mode only complementary
                        // pairs are joined (0-2 in the example), and with clique mode only the
                        // others are (0-3, 1-2, 1-3).
                        if (cliqueMode ^ mark) {
                            graph.setEdge(vertexIds[i1][j1], vertexIds[i2][j2]);
                        }
                    }
                }
            }
        }
        return graph;
    }

}
