/*
 * Single-objective problem whose objective is a math term over numeric variables, with value,
 * gradient and Hessian all derived from that term. The symbolic gradient and Hessian are each
 * built once, on first request, and cached. Each later call only evaluates the cached terms at the
 * given point. Sum objectives use dedicated fast builders, and all other terms build their own.
 */
package ch.selsatro.smood.cop.csoop;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.math.interf.TwiceDifferentiable;
import ch.selsatro.smood.matrix.Matrix;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.ComplexResultException;
import ch.selsatro.smood.term.UnevaluableTermException;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTerms;
import ch.selsatro.smood.term.math.multi.Sum;
import ch.selsatro.smood.term.math.variable.MathVariable;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TermExpressedCSOOP<V extends Comparable<V>, C extends Constraint<V, Number>, M extends MathTerm<V>>
	extends ConstraintedSOOP<V, M, Number, C> implements Differentiable<V, Number>, TwiceDifferentiable<V, Number> {

    /**
     * Stays null until the first gradient call. After that it is reused for every point, which
     * holds because the objective never changes.
     */
    private Point<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> sparseGradient = null;
    /**
     * Filled lazily by the first hessian call in the same way as sparseGradient.
     */
    private Matrix<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> sparseHessian = null;
    private static final Logger LOGGER = LoggerFactory.getLogger(TermExpressedCSOOP.class);


    @SuppressWarnings("unchecked")
    public TermExpressedCSOOP(M term, C... constraints) {
	super(term, constraints);
    }

    public TermExpressedCSOOP(M term, Collection<C> constraints) {
	super(term, constraints);
    }

    public TermExpressedCSOOP(M term, DecisionProblem<V, Number, C> decProblem) {
	super(term, decProblem);
    }

    @Override
    public final Double valueOf(Point<V, ? extends Number> point) {
	// The term's value is cast to Number and widened to double, so any numeric result type works
	// here.
	return ((Number) this.getObjective().valueOf(point)).doubleValue();
    }

    @Override
    public final double[] gradient(double[] point) {
	// The dense array form always throws UnsupportedOperationException; only the Point form is
	// supported.
	throw new UnsupportedOperationException();
    }

    @Override
    public final Point<V, Number> gradient(Point<V, ? extends Number> point) {
	if (sparseGradient == null) {
	    LOGGER.info("creating gradient ... ");
	    // A Sum objective gets a gradient from Sum.fastSparseGradient. Any other term builds its
	    // own sparse gradient.
	    if (this.getObjective() instanceof Sum) {
		LOGGER.debug("using the fast gradient method. ");
		sparseGradient = Sum.fastSparseGradient((Sum) this.getObjective());
	    } else {
		LOGGER.debug("using the normal method. ");
		sparseGradient = this.getObjective().sparseGradient();
	    }
	    LOGGER.info("done");
	    LOGGER.debug("created gradient: {}", sparseGradient);
	}
	// Both checked evaluation failures are turned into an AssertionError built by
	// ExceptionFactory, so callers see no checked exception.
	try {
	    return MathTerm.leanPoint(MathTerms.evaluateMathTerms(sparseGradient, point));
	} catch (ComplexResultException e) {
	    throw ExceptionFactory.throwAssertionError(e, LOGGER);
	} catch (UnevaluableTermException e) {
	    throw ExceptionFactory.throwAssertionError(e, LOGGER);
	}
    }

    @Override
    public final double[][] hessian(double[] point) {
	// Always throws UnsupportedOperationException, like the dense gradient.
	throw new UnsupportedOperationException();
    }

    @Override
    public final Matrix<V, Number> hessian(Point<V, ? extends Number> point) {
	if (sparseHessian == null) {
	    LOGGER.info("creating hessian matrix ... ");
	    if (this.getObjective() instanceof Sum) {
		sparseHessian = Sum.fastSparseHessian((Sum) this.getObjective());
	    } else {
		sparseHessian = this.getObjective().sparseHessian();
	    }
	    LOGGER.info("done");
	    LOGGER.debug("created hessian matrix: {}", sparseHessian);
	}
	try {
	    // Evaluates the cached symbolic Hessian at the point and converts it with leanMatrix;
	    // evaluation failures are handled as in gradient.
	    return MathTerm.leanMatrix(MathTerms.evaluateSparseMatrix(sparseHessian, point));
	} catch (ComplexResultException e) {
	    throw ExceptionFactory.throwAssertionError(e, LOGGER);
	} catch (UnevaluableTermException e) {
	    throw ExceptionFactory.throwAssertionError(e, LOGGER);
	}
    }
}
