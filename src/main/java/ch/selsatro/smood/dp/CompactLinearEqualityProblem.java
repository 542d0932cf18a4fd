/*
 * Linear equality problem given in matrix form. The matrix and vector are turned into equality
 * constraints for the superclass, and the same arrays are also kept so that getMatrix and
 * getVector can return them.
 */
package ch.selsatro.smood.dp;

import ch.selsatro.smood.igen.structured.StructuredLinearEqualityConstraintGenerator;
import ch.selsatro.smood.util.LatexExpressible;

import java.io.PrintWriter;
import java.util.Arrays;

public class CompactLinearEqualityProblem
        extends LinearEqualityProblem<Integer, Double>
        implements LatexExpressible {

    private final double[][] matrix;
    private final double[] vector;

    public CompactLinearEqualityProblem(final double[][] matrix, final double[] vector) {
        super(Arrays.asList(StructuredLinearEqualityConstraintGenerator.transform(matrix, vector)));
        this.matrix = matrix;
        this.vector = vector;
    }

    /**
     * Returns the very array passed to the constructor, not a copy.
     */
    public final double[][] getMatrix() {
        return matrix;
    }

    public final double[] getVector() {
        return vector;
    }

    @Override
    public void writeToLatex(final PrintWriter out) {
        out.println("\\mathbf{x}=");
        out.flush();
    }
}
