/*
 * Adapts a single symbolic MathTerm into a differentiable optimization problem. Its variables are
 * extracted from the term at construction. The gradient and hessian are built symbolically on
 * first request, cached in fields, and evaluated at the given point on each call. A Sum term takes
 * Sum's fast sparse builders, and any other term uses its own sparse methods. The array-based
 * overloads always throw, so callers must pass Point arguments.
 */
package ch.selsatro.smood.op.soop;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.math.interf.TwiceDifferentiable;
import ch.selsatro.smood.matrix.Matrix;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.ComplexResultException;
import ch.selsatro.smood.term.UnevaluableTermException;
import ch.selsatro.smood.term.Variables;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTerms;
import ch.selsatro.smood.term.math.multi.Sum;
import ch.selsatro.smood.term.math.variable.MathVariable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TermExpressedOptimizationProblem<V extends Comparable<V>, M extends MathTerm<V>>
		extends SingleObjectiveOptimizationProblem<V, Number> implements
		Differentiable<V, Number>, TwiceDifferentiable<V, Number> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(TermExpressedOptimizationProblem.class);

	private final M term;

	/**
	 * The variables are extracted from the term and handed to the superclass before the term is
	 * stored.
	 */
	public TermExpressedOptimizationProblem(final M term) {
		super(Variables.extractVariables(term.getVariables()));
		this.term = term;
		LOGGER.debug("optimization function: {}", term);
	}

	/**
	 * Returns the same object as toTerm, but typed with the concrete term type M.
	 */
	public final M getOptimizationFunction() {
		return term;
	}

	@Override
	public MathTerm<V> toTerm() {
		return term;
	}

	@Override
	public final double[] gradient(final double[] point) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Symbolic gradient, null until the first point-based gradient call, then reused for every
	 * later evaluation.
	 */
	private Point<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> sparseGradient = null;

	/**
	 * On the first call this builds the sparse symbolic gradient and caches it; every call then
	 * evaluates the cached terms at the point. Complex or unevaluable results are turned into an
	 * AssertionError through ExceptionFactory.
	 */
	@Override
	public final Point<V, Number> gradient(
			final Point<V, ? extends Number> point) {
		if (sparseGradient == null) {
			LOGGER.info("creating gradient ... ");
			if (term instanceof Sum) {
				LOGGER.debug("using the fast gradient method. ");
				sparseGradient = Sum.fastSparseGradient((Sum<V>) term);
			} else {
				LOGGER.debug("using the normal method. ");
				sparseGradient = term.sparseGradient();
			}
			LOGGER.info("done");
			LOGGER.debug("created gradient: {}", sparseGradient);
		}
		try {
			return MathTerm.leanPoint(MathTerms.evaluateMathTerms(sparseGradient, point));
		} catch (final ComplexResultException e) {
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		} catch (final UnevaluableTermException e) {
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
	}

	@Override
	public final double[][] hessian(final double[] point) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Symbolic hessian, null until the first point-based hessian call, then reused for every later
	 * evaluation.
	 */
	private Matrix<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> sparseHessian = null;

	/**
	 * Follows the same lazy pattern as gradient: the sparse symbolic matrix is built once and
	 * evaluated at each point. Evaluation failures become an AssertionError.
	 */
	@Override
	public final Matrix<V, Number> hessian(
			final Point<V, ? extends Number> point) {
		if (sparseHessian == null) {
			LOGGER.info("creating hessian matrix ... ");
			if (term instanceof Sum) {
				sparseHessian = Sum.fastSparseHessian((Sum<V>) term);
			} else {
				sparseHessian = term.sparseHessian();
			}
			LOGGER.info("done");
			LOGGER.debug("created hessian matrix: {}", sparseHessian);
		}
		try {
			return MathTerm.leanMatrix(MathTerms.evaluateSparseMatrix(sparseHessian, point));
		} catch (final ComplexResultException e) {
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		} catch (final UnevaluableTermException e) {
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
	}

	@Override
	public String toString() {
		return term.toString();
	}

}
