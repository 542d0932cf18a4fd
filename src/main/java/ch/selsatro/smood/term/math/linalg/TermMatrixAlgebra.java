/*
 * Builds and transforms matrices of symbolic MathTerms, stored as arrays of rows. Factory methods
 * fill matrices with scalars or numbered variables, including symmetric and upper-triangular
 * variable layouts. Addition, subtraction, scaling and multiplication work row by row through one
 * TermLinearAlgebra instance per object. Determinant, log determinant and the definiteness checks
 * all run LRdecomposition first and read its diagonal pivots. Results stay symbolic, as sums,
 * products or boolean terms, rather than numbers.
 */
package ch.selsatro.smood.term.math.linalg;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.io.ExtendedIO;
import ch.selsatro.smood.math.matrixalg.MatrixAlgebraProvider;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;
import ch.selsatro.smood.term.math.MathTermCalculator;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.MathTerms;
import ch.selsatro.smood.term.math.NumberScalar;
import ch.selsatro.smood.term.math.multi.Sum;
import ch.selsatro.smood.term.math.variable.IntegerVariable;
import ch.selsatro.smood.term.math.variable.MathVariable;
import ch.selsatro.smood.term.operator.Greater;
import ch.selsatro.smood.term.operator.GreaterEqual;
import ch.selsatro.smood.util.array.ArrayFactory;
import ch.selsatro.smood.util.array.ArrayManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import org.apache.smood.term.math.MathTerm;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TermMatrixAlgebra<V> implements MatrixAlgebraProvider<MathTerm<V>[][], MathTerm<V>, BooleanTerm<V>> {

	private static final Logger LOGGER = LoggerFactory.getLogger(TermMatrixAlgebra.class);

	public static final TermMatrixAlgebra<?> INSTANCE = new TermMatrixAlgebra<Object>();

	/**
	 * Per-instance vector helper that every row-wise operation below delegates to.
	 */
	private final TermLinearAlgebra<V> TERM_LINEAR_ALGEBRA_INSTANCE = new TermLinearAlgebra<V>();

	private static final boolean WITH_SIMPLIFICATION = false;

	public static <V> Map<Integer, Map<Integer, ch.selsatro.smood.term.math.MathTerm<V>>> toMap(final ch.selsatro.smood.term.math.MathTerm<V>[][] matrix) {
		return ArrayManager.toMap(matrix);
	}

	/**
	 * Matrices with different row counts are unequal; otherwise each row pair is compared by the
	 * vector equals, and two empty matrices are equal.
	 */
	@Override
	public boolean equals(final MathTerm<V>[][] a, final MathTerm<V>[][] b) {
		if (a.length != b.length) {
			return false;
		}
		for (int i = 0; i < a.length; i++) {
			if (!TERM_LINEAR_ALGEBRA_INSTANCE.equals(a[i], b[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps each row's own length, so a ragged double matrix gives an equally ragged term matrix.
	 */
	public static NumberScalar<?>[][] castMatrix(final double[][] matrix) {
		final NumberScalar<?>[][] termMatrix = new NumberScalar[matrix.length][];
		for (int i = 0; i < matrix.length; i++) {
			termMatrix[i] = new NumberScalar[matrix[i].length];
			for (int j = 0; j < matrix[i].length; j++) {
				termMatrix[i][j] = MathTermFactory.createScalar(matrix[i][j]);
			}
		}
		return termMatrix;
	}

	/**
	 * New outer and row arrays with the same term references, so later in-place row updates leave
	 * the caller's matrix untouched.
	 */
	public static <V> MathTerm<V>[][] copy(final MathTerm<V>[][] matrix) {
		final ch.selsatro.smood.term.math.MathTerm<V>[][] result = new ch.selsatro.smood.term.math.MathTerm[matrix.length][];
		for (int i = 0; i < matrix.length; i++) {
			result[i] = new ch.selsatro.smood.term.math.MathTerm[matrix[i].length];
			System.arraycopy(matrix[i], 0, result[i], 0, matrix[i].length);
		}
		return result;
	}

	/**
	 * Puts scalar 1 in every cell, so a 2x2 call gives [[1,1],[1,1]].
	 */
	public static <V> ch.selsatro.smood.term.math.MathTerm<V>[][] unitMatrix(final int numberOfRows, final int numberOfColumns) {
		return filledMatrix(numberOfRows, numberOfColumns, MathTermFactory.<V> createScalar(1));
	}

	/**
	 * Every cell refers to the same term instance.
	 */
	public static <V> ch.selsatro.smood.term.math.MathTerm<V>[][] filledMatrix(final int numberOfRows, final int numberOfColumns,
			final ch.selsatro.smood.term.math.MathTerm<V> term) {
		final ch.selsatro.smood.term.math.MathTerm<V>[][] matrix = new ch.selsatro.smood.term.math.MathTerm[numberOfRows][numberOfColumns];
		for (int i = 0; i < numberOfRows; i++) {
			Arrays.fill(matrix[i], term);
		}
		return matrix;
	}

	/**
	 * Variables are numbered row-major from 0; a 2x3 matrix gets 0,1,2 in row 0 and 3,4,5 in row
	 * 1.
	 */
	public static ch.selsatro.smood.term.math.MathTerm<Integer>[][] matrixWithVariables(final int numberOfRows, final int numberOfColumns) {
		final ch.selsatro.smood.term.math.MathTerm<Integer>[][] matrix = new IntegerVariable[numberOfRows][];
		int counter = 0;
		for (int i = 0; i < numberOfRows; i++) {
			matrix[i] = new IntegerVariable[numberOfColumns];
			for (int j = 0; j < numberOfColumns; j++) {
				matrix[i][j] = MathTermFactory.createVariable(counter++);
			}
		}
		return matrix;
	}

	public static ch.selsatro.smood.term.math.MathTerm<?>[][] symmetricMatrixWithVariables(final int length) {
		return symmetricMatrixWithVariables(length, 0);
	}

	/**
	 * Each off-diagonal pair shares one variable, and the null check skips cells already set from
	 * their mirror. For length 3 from 0: (0,0)=0, (0,1)=(1,0)=1, (0,2)=(2,0)=2, (1,1)=3,
	 * (1,2)=(2,1)=4, (2,2)=5, so length(length+1)/2 variables are used.
	 */
	public static ch.selsatro.smood.term.math.MathTerm<?>[][] symmetricMatrixWithVariables(final int length, int counter) {
		int i, j;
		final ch.selsatro.smood.term.math.MathTerm<Integer>[][] matrix = new ch.selsatro.smood.term.math.MathTerm[length][length];
		for (i = 0; i < length; ++i) {
			for (j = 0; j < length; ++j) {
				if (matrix[i][j] == null) {
					final MathVariable<Integer> variable = MathTermFactory.createVariable(counter++);
					if (i != j) {
						matrix[i][j] = variable;
						matrix[j][i] = variable;
					} else {
						matrix[i][i] = variable;
					}
				}
			}
		}
		return matrix;
	}

	public static ch.selsatro.smood.term.math.MathTerm<?>[][] rightMatrix(final int length) {
		return rightMatrix(length, 0);
	}

	/**
	 * Upper-triangular layout: cells below the diagonal hold ZERO and the rest get fresh variables
	 * row by row; length 2 from 0 gives [[x0,x1],[0,x2]].
	 */
	public static ch.selsatro.smood.term.math.MathTerm<?>[][] rightMatrix(final int length, int counter) {
		int i, j;
		final ch.selsatro.smood.term.math.MathTerm<Integer>[][] matrix = new ch.selsatro.smood.term.math.MathTerm[length][length];
		for (i = 0; i < length; ++i) {
			for (j = 0; j < length; ++j) {
				matrix[i][j] = (j < i) ? NumberScalar.ZERO : MathTermFactory.createVariable(counter++);
			}
		}
		return matrix;
	}

	/**
	 * Only the first two matrices are read, so extra arguments are ignored and fewer than two
	 * throw an index error. Row counts and each row's length must match before the rows are added.
	 */
	@Override
	public MathTerm<V>[][] add(final MathTerm<V>[][]... matrices) {
		final MathTerm<V>[][] a = matrices[0];
		final MathTerm<V>[][] b = matrices[1];
		if (a.length != b.length) {
			throw ExceptionFactory.throwAssertionError("matrix lengths are not equal!", LOGGER);
		}
		final MathTerm<V>[][] result = ArrayFactory.newArray(a, a.length);
		for (int i = 0; i < result.length; i++) {
			if (a[i].length != b[i].length) {
				throw ExceptionFactory.throwAssertionError("matrix lengths are not equal!", LOGGER);
			}
			result[i] = TERM_LINEAR_ALGEBRA_INSTANCE.add(a[i], b[i]);
		}
		return result;
	}

	/**
	 * Same shape checks as add, with rows subtracted element-wise.
	 */
	@Override
	public MathTerm<V>[][] sub(final MathTerm<V>[][] a, final MathTerm<V>[][] b) {
		if (a.length != b.length) {
			throw ExceptionFactory.throwAssertionError("matrix lengths are not equal!", LOGGER);
		}
		final MathTerm<V>[][] result = ArrayFactory.newArray(a, a.length);
		for (int i = 0; i < result.length; i++) {
			if (a[i].length != b[i].length) {
				throw ExceptionFactory.throwAssertionError("matrix lengths are not equal!", LOGGER);
			}
			result[i] = TERM_LINEAR_ALGEBRA_INSTANCE.sub(a[i], b[i]);
		}
		return result;
	}

	/**
	 * The result shape comes from the first row, so an empty matrix throws and rows longer than
	 * the first would fall outside the result.
	 */
	@Override
	public MathTerm<V>[][] transpose(final MathTerm<V>[][] matrix) {
		final MathTerm<V>[][] result = new MathTerm[matrix[0].length][matrix.length];
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[i].length; j++) {
				result[j][i] = matrix[i][j];
			}
		}
		return result;
	}

	/**
	 * Symmetry is decided structurally by equals on the terms, not by algebraic simplification,
	 * and the answer is a constant boolean term. Any row whose length differs from the row count
	 * returns false; an empty matrix returns true.
	 */
	@Override
	public BooleanTerm<V> isSymmetric(final MathTerm<V>[][] matrix) {
		for (int i = 0; i < matrix.length; i++) {
			if (matrix[i].length != matrix.length) {
				return BooleanTermFactory.createScalar(false);
			}
			for (int j = 0; j < matrix.length; j++) {
				if (i != j) {
					if (!matrix[i][j].equals(matrix[j][i])) {
						LOGGER.debug("{} != {}", matrix[i][j], matrix[j][i]);
						return BooleanTermFactory.createScalar(false);
					}
				}
			}
		}
		return BooleanTermFactory.createScalar(true);
	}

	/**
	 * Sums the row-wise scalar products, which equals the sum of a[i][j]*b[i][j]; only the row
	 * counts are checked here.
	 */
	@Override
	public MathTerm<V> frobeniusProduct(final MathTerm<V>[][] a, final MathTerm<V>[][] b) {
		if (a.length != b.length) {
			throw ExceptionFactory.throwAssertionError("matrix lengths are not equal!", LOGGER);
		}
		final Collection<MathTerm<V>> sum = new ArrayList<MathTerm<V>>();
		for (int i = 0; i < a.length; i++) {
			sum.add(TERM_LINEAR_ALGEBRA_INSTANCE.scalarProduct(a[i], b[i]));
		}
		final MathTerm<V> result = MathTermFactory.createSum(sum);
		return result;
	}

	/**
	 * Wraps the double as a scalar term and scales on a fresh instance.
	 */
	public static <V> MathTerm<V>[][] multiply(final ch.selsatro.smood.term.math.MathTerm<V>[][] matrix, final double lambda) {
		return new TermMatrixAlgebra<V>().multiplyWithScalar(matrix, MathTermFactory.createScalar(Double.valueOf(lambda)));
	}

	@Override
	public MathTerm<V>[][] multiplyWithScalar(final MathTerm<V>[][] matrix, final MathTerm<V> lambda) {
		final MathTerm<V>[][] result = new MathTerm[matrix.length][];
		for (int i = 0; i < result.length; i++) {
			result[i] = TERM_LINEAR_ALGEBRA_INSTANCE.multiplyWithScalar(matrix[i], lambda);
		}
		return result;
	}

	/**
	 * Only the first two matrices are used. Transposing b turns each column into a row, so every
	 * result entry is a scalar product of a row of a with a row of bTransposed; a 2x3 times a 3x4
	 * gives bTransposed 4x3 and a 2x4 result. Both inputs are printed through ExtendedIO on each
	 * call.
	 */
	@Override
	public MathTerm<V>[][] mul(final MathTerm<V>[][]... matrices) {
		final MathTerm<V>[][] a = matrices[0];
		final MathTerm<V>[][] b = matrices[1];
		final MathTerm<V>[][] bTransposed = transpose(b);
		LOGGER.debug("\t matrix a has {} rows and {} columns", a.length, a[0].length);
		LOGGER.debug("\t matrix b has {} rows and {} columns", b.length, b[0].length);
		ExtendedIO.printRectangle(a);
		ExtendedIO.printRectangle(b);
		if (a[0].length != b.length) {
			throw ExceptionFactory.throwAssertionError("matrix lengths are not equal!", LOGGER);
		}
		final MathTerm<V>[][] result = new MathTerm[a.length][bTransposed.length];
		for (int i = 0; i < a.length; i++) {
			if (a[i].length != b.length) {
				throw ExceptionFactory.throwAssertionError("vector lengths are not equal!", LOGGER);
			}
			for (int j = 0; j < bTransposed.length; j++) {
				LOGGER.debug("\t row {} of matrix {} has {} elements", i, "a", a[i].length);
				LOGGER.debug("\t row {} of matrix {} has {} elements", i, "bTransposed", bTransposed[j].length);
				result[i][j] = TERM_LINEAR_ALGEBRA_INSTANCE.scalarProduct(a[i], bTransposed[j]);
			}
		}
		return result;
	}

	/**
	 * Gaussian elimination without row exchanges, returning the upper-triangular factor; the
	 * multipliers are dropped. Each row below i has L[j][i]/L[i][i] times row i subtracted, and
	 * rows whose entry is already zero are skipped. For [[2,1],[4,3]] the factor is 2, row 1
	 * becomes [0,1], and the pivots are 2 and 1.
	 */
	@Override
	public MathTerm<V>[][] LRdecomposition(final MathTerm<V>[][] matrix) {
		// copy gives fresh rows, so elimination never writes into the caller's matrix.
		final MathTerm<V>[][] L = copy(matrix.clone());
		for (int i = 0; i < L.length; i++) {
			if (L[i].length != L.length) {
				throw ExceptionFactory.throwIllegalArgumentException("asymetric matrix!", LOGGER);
			}
			for (int j = i + 1; j < L.length; j++) {
				if (!L[j][i].isZero()) {
					MathTerm<V> factor = L[j][i].div(L[i][i]);
					for (int k = 0; k < L.length; k++) {
						L[j][k] = L[j][k].sub(L[i][k].mul(factor));
					}
				}
			}
		}
		return L;
	}

	@Override
	public Sum<V> trace(final MathTerm<V>[][] matrix) {
		final Collection<MathTerm<V>> terms = new ArrayList<MathTerm<V>>(matrix.length);
		for (int i = 0; i < matrix.length; i++) {
			terms.add(matrix[i][i]);
		}
		return MathTermFactory.createSum(terms);
	}

	/**
	 * Product of the elimination pivots; for [[2,1],[4,3]] that is 2*1 = 2, matching 2*3-1*4.
	 */
	@Override
	public MathTerm<V> determinant(final MathTerm<V>[][] matrix) {
		final MathTerm<V>[][] L = LRdecomposition(matrix);
		final Collection<MathTerm<V>> terms = new ArrayList<MathTerm<V>>(L.length);
		for (int i = 0; i < L.length; i++) {
			terms.add(L[i][i]);
		}
		final MathTerm<V> result = MathTermFactory.createProduct(terms);
		return result;
	}

	/**
	 * Logarithm of the determinant, as the sum of the logarithms of the diagonal of the LR decomposition.
	 */
	public static <V> MathTerm<V> logDeterminant(final MathTerm<V>[][] matrix) {
		final MathTerm<V>[][] L = new TermMatrixAlgebra<V>().LRdecomposition(matrix);
		final Collection<MathTerm<V>> terms = new ArrayList<MathTerm<V>>(L.length);
		for (int i = 0; i < L.length; i++) {
			// Each pivot is simplified when it is a quadratic function before its log is taken,
			// and the simplified form is written back into the local factor.
			L[i][i] = ((ch.selsatro.smood.term.math.MathTerm<V>) L[i][i]).simplifyIfIsQuadraticFunction();
			terms.add(L[i][i].log());
		}
		final MathTerm<V> result = MathTermFactory.createSum(terms);
		return result;
	}

	/**
	 * Only logs a verdict and returns nothing. Numeric pivots below zero end the scan as not
	 * semidefinite, and zero pivots rule out definiteness. A pivot that is a non-negative
	 * quadratic function also rules out definiteness. Any other symbolic pivot is collected as an
	 * open condition. The verdicts take priority in this order: not semidefinite, open conditions,
	 * definite, semidefinite.
	 */
	public static <V> void reportPositiveSemidefinitness(final ch.selsatro.smood.term.math.MathTerm<V>[][] matrix) {
		final MathTerm<V>[][] decomposedMatrix = new TermMatrixAlgebra<V>().LRdecomposition(matrix);
		final MathTerm<V>[] diagonal = new MathTerm[decomposedMatrix.length];
		for (int i = 0; i < diagonal.length; i++) {
			diagonal[i] = decomposedMatrix[i][i];
		}
		final MathTerm<V>[] simplifiedDiagonal = MathTerms.simplify(diagonal);
		final Collection<MathTerm<V>> problems = new HashSet<MathTerm<V>>();
		Boolean status = Boolean.TRUE;
		Boolean positiveDefinite = Boolean.TRUE;
		// The status test stops the scan at the first negative numeric pivot.
		for (int i = 0; i < simplifiedDiagonal.length && status.equals(Boolean.TRUE); i++) {
			if (simplifiedDiagonal[i] instanceof NumberScalar) {
				final NumberScalar<?> scalar = ((NumberScalar<?>) simplifiedDiagonal[i]);
				if (scalar.getValue().doubleValue() < 0) {
					status = Boolean.FALSE;
				}
				if (scalar.getValue().doubleValue() <= 0.0) {
					positiveDefinite = Boolean.FALSE;
					LOGGER.debug("The term {} makes the matrix not positive definite.", scalar);
				}
			} else if (simplifiedDiagonal[i].isNonnegativeQuadraticFunction()) {
				LOGGER.debug("non-negative quadratic function: {}", simplifiedDiagonal[i].isNonnegativeQuadraticFunction());
				positiveDefinite = false;
			} else {
				problems.add(simplifiedDiagonal[i]);
			}
		}
		if (status.equals(Boolean.FALSE)) {
			LOGGER.debug("The matrix is not positive semi-definite.");
		} else if (!problems.isEmpty()) {
			LOGGER.debug("the problematic constraints are:");
			for (final MathTerm<V> term : problems) {
				LOGGER.debug(term + " >= 0 ?");
			}
		} else if (positiveDefinite) {
			LOGGER.debug("The matrix is positive definite.");
		} else {
			LOGGER.debug("The matrix is positive semi-definite.");
		}
	}

	/**
	 * Builds an upper-triangular U with U transposed times U equal to the input. Step i sets
	 * u[i][i] to the square root of the current pivot and divides the rest of row i by it. It then
	 * subtracts the outer product of row i from the trailing block. For [[4,2],[2,5]]: u00=2,
	 * u01=1, A11 becomes 5-1=4, so u11=2. Cells below the diagonal keep one shared zero term.
	 */
	@Override
	public MathTerm<V>[][] choleskyDecomposition(final MathTerm<V>[][] matrix) {
		final MathTerm<V>[][] A = copy(matrix.clone());
		final MathTerm<V>[][] u = filledMatrix(matrix.length, matrix.length, MathTermFactory.<V> createScalar(0));
		final MathTermCalculator<V> calculator = new MathTermCalculator<V>();
		for (int i = 0; i < u.length; i++) {
			u[i][i] = calculator.sqrt(A[i][i]);
			for (int j = i + 1; j < u.length; j++) {
				u[i][j] = calculator.div(A[i][j], u[i][i]);
			}
			for (int l = i; l < u.length; l++) {
				for (int j = i; j < u.length; j++) {
					// C'=A'-U'_1j*U'_1l
					A[l][j] = calculator.sub(A[l][j], calculator.mul(u[i][l].mul(u[i][j])));
				}
			}
		}
		return u;
	}

	/**
	 * Conjunction of "pivot >= 0" over every LR pivot, left symbolic for the caller to evaluate.
	 */
	@Override
	public BooleanTerm<V> isPositiveSemidefinite(final MathTerm<V>[][] matrix) {
		final MathTerm<V>[][] lr = LRdecomposition(matrix);
		final Collection<BooleanTerm<V>> pivotConditions = new ArrayList<BooleanTerm<V>>(lr.length);
		for (int i = 0; i < lr.length; i++) {
			pivotConditions.add((BooleanTerm<V>) GreaterEqual.create((ch.selsatro.smood.term.math.MathTerm<V>) lr[i][i], MathTermFactory.<V> createScalar(0)));
		}
		return BooleanTermFactory.createAnd(pivotConditions);
	}

	/**
	 * Same as isPositiveSemidefinite, but each pivot condition uses strict "> 0".
	 */
	@Override
	public BooleanTerm<V> isSemidefinite(final MathTerm<V>[][] matrix) {
		final MathTerm<V>[][] lr = LRdecomposition(matrix);
		final Collection<BooleanTerm<V>> pivotConditions = new ArrayList<BooleanTerm<V>>(lr.length);
		for (int i = 0; i < lr.length; i++) {
			pivotConditions.add((BooleanTerm<V>) Greater.create((ch.selsatro.smood.term.math.MathTerm<V>) lr[i][i], MathTermFactory.<V> createScalar(0)));
		}
		return BooleanTermFactory.createAnd(pivotConditions);
	}

}
