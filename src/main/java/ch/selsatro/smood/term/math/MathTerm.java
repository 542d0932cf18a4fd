/*
 * Base class for symbolic math terms over a variable key type V. Its final builder methods wrap
 * this term in new sum, product, quotient, power, elementary-function and comparison nodes. derive
 * and integrate produce symbolic results, and sparseGradient and sparseHessian build maps of
 * simplified partial derivatives from them. The linear and quadratic tests, and the rebuilding of
 * a term from those maps, rest on those maps. Equality and multiple tests try cheap structural
 * checks first and then, only when a static flag allows it, random-point evaluation. Evaluation
 * picks a calculator by the runtime class of a value, from a shared static registry.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.fun.Function;
import ch.selsatro.smood.io.ExtendedIO;
import ch.selsatro.smood.math.Complex;
import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.math.calculator.ComplexCalculator;
import ch.selsatro.smood.math.calculator.DoubleCalculator;
import ch.selsatro.smood.math.calculator.NumberCalculator;
import ch.selsatro.smood.matrix.MapBasedMatrix;
import ch.selsatro.smood.matrix.Matrix;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.Terms;
import ch.selsatro.smood.term.UnevaluableTermException;
import ch.selsatro.smood.term.Variables;
import ch.selsatro.smood.term.interf.ComparisonOfferer;
import ch.selsatro.smood.term.interf.EvaluableAsComparable;
import ch.selsatro.smood.term.math.bi.Difference;
import ch.selsatro.smood.term.math.bi.Division;
import ch.selsatro.smood.term.math.multi.Maximum;
import ch.selsatro.smood.term.math.multi.Product;
import ch.selsatro.smood.term.math.multi.Sum;
import ch.selsatro.smood.term.math.single.Abs;
import ch.selsatro.smood.term.math.single.Arccos;
import ch.selsatro.smood.term.math.single.Arcsin;
import ch.selsatro.smood.term.math.single.Arctan;
import ch.selsatro.smood.term.math.single.Cos;
import ch.selsatro.smood.term.math.single.Exp;
import ch.selsatro.smood.term.math.single.Log;
import ch.selsatro.smood.term.math.single.Sin;
import ch.selsatro.smood.term.math.single.Sqrt;
import ch.selsatro.smood.term.math.single.Tan;
import ch.selsatro.smood.term.math.variable.MathVariable;
import ch.selsatro.smood.term.operator.ComparisonOperator;
import ch.selsatro.smood.term.operator.Equal;
import ch.selsatro.smood.term.operator.Greater;
import ch.selsatro.smood.term.operator.GreaterEqual;
import ch.selsatro.smood.term.operator.Less;
import ch.selsatro.smood.term.operator.LessEqual;
import ch.selsatro.smood.term.operator.NotEqual;
import ch.selsatro.smood.util.concurrent.LoopClosure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.Set;

import org.apache.smood.term.Variable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MathTerm<V> extends Term<V>
		implements
			org.apache.smood.term.math.MathTerm<V>,
			ComparisonOfferer<MathTerm<V>, ComparisonOperator<V, ? extends Term<V>>>,
			Function<Point<? super V, ?>, Object>,
			EvaluableAsComparable<Double, Point<? super V, ?>>,
			ComplexEvaluable<V, Object> {

	/**
	 * Computes one partial derivative per call, simplified. The variable is cast to MathVariable,
	 * so any other Variable implementation fails with ClassCastException.
	 */
	public static class SparseGradientLoopClosure<V>
			implements
			LoopClosure<Variable<V>, org.apache.smood.term.math.MathTerm<V>> {
		final MathTerm<V> termToDerive;

		public SparseGradientLoopClosure(MathTerm<V> termToDerive) {
			this.termToDerive = termToDerive;
		}

		public org.apache.smood.term.math.MathTerm<V> compute(Variable<V> variable) {
			org.apache.smood.term.math.MathTerm<V> result = termToDerive.derive((MathVariable<V>) variable)
					.simplify();
			return result;
		}

	}

	/**
	 * Public, mutable and static, so a change here is seen by every term in the process.
	 */
	public static boolean EQUALITY_BY_DOUBLE = true;

	private static final Logger LOGGER = LoggerFactory
			.getLogger(MathTerm.class);

	protected static final Calculator<Number> numberCalculator = NumberCalculator.INSTANCE;
	protected static final Calculator<Double> doubleCalculator = DoubleCalculator.INSTANCE;
	protected static final Calculator<Complex> complexCalculator = ComplexCalculator.INSTANCE;
	protected static final Calculator<org.apache.smood.term.math.MathTerm<Object>> mathtermCalculator = new MathTermCalculator<Object>();

	/**
	 * Maps a value class to the calculator that handles it. Insertion order matters: the fallback
	 * scan in getCalculator visits the Number, Complex and MathTerm entries in that order and
	 * takes the first assignable class. The map is filled only in the static block below.
	 */
	private static final Map<Class<?>, Calculator<?>> calculators = new LinkedHashMap<Class<?>, Calculator<?>>();

	static {
		calculators.put(numberCalculator.getInputType(), numberCalculator);
		calculators.put(complexCalculator.getInputType(), complexCalculator);
		calculators.put(MathTerm.class, mathtermCalculator);
	}

	@SuppressWarnings("unchecked")
	protected static <V> Calculator<V> getCalculator(V value) {
		LOGGER.debug("looking for caclculator for value {} of type {}", value,
				value != null ? value.getClass().getCanonicalName()
						: "[unknown]");
		// The debug line above tolerates null itself, but getClass below does not, so this check
		// must stay before the lookup.
		ExceptionFactory.checkForNullInArgument(value, "value", LOGGER);
		Calculator<?> result = calculators.get(value.getClass());
		if (result == null) {
			LOGGER.trace(
					"counlndn't find a direct matching calculator from the list {}",
					calculators.keySet());
			nextClass: for (Class<?> klass : calculators.keySet()) {
				if (klass.isInstance(value)) {
					LOGGER.trace("value {} is an instance of {}", value,
							klass.getCanonicalName());
					result = calculators.get(klass);
					break nextClass;
				}
			}
		}
		// Reached with a null result only when no registered class matches. The message lists the
		// value, its class and all registered keys.
		ExceptionFactory.checkForNullInternaly(
				result,
				value + " : " + value.getClass() + ". Available classes: "
						+ calculators.keySet(), LOGGER);
		LOGGER.debug("a matching calculator of type {} was found", result
				.getClass().getCanonicalName());
		// Unchecked cast: the caller relies on each calculator having been registered under its
		// own input type.
		return (Calculator<V>) result;
	}

	/**
	 * Base cost of zero. The method is not final, so subclasses can report their own cost.
	 */
	public int computationCost() {
		return 0;
	}

	/**
	 * Builds the sum of coefficient times variable for each entry and skips coefficients that are
	 * pure-zero scalars. For example, {x: 3, y: 0} gives the sum of the single product 3*x. An
	 * empty or all-zero map yields a sum with no terms, which is then simplified. Each coefficient
	 * is cast to this class.
	 */
	public static <V> org.apache.smood.term.math.MathTerm<V> toLinearFunction(
			Map<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> map) {
		Collection<org.apache.smood.term.math.MathTerm<V>> sumTerms = new ArrayList<org.apache.smood.term.math.MathTerm<V>>();
		for (Map.Entry<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> entry : map
				.entrySet()) {
			if (!((MathTerm<V>) entry.getValue()).isPureZero())
				sumTerms.add(MathTermFactory.createProduct(entry.getValue(),
						entry.getKey()));

		}
		return MathTermFactory.createSum(sumTerms).simplify();
	}

	/**
	 * Rebuilds 0.5 * v^T H v row by row. Hessian of x^2 + xy: row x is {x: 2, y: 1}, giving
	 * 0.5*(2x + y)*x = x^2 + 0.5xy, and row y is {x: 1}, giving 0.5*x*y. The sum is x^2 + xy.
	 * Constant and linear parts of the source term cannot be recovered this way.
	 */
	public static <V> org.apache.smood.term.math.MathTerm<V> toQuadraticFunction(
			Matrix<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> map) {
		Collection<org.apache.smood.term.math.MathTerm<V>> sumTerms = new ArrayList<org.apache.smood.term.math.MathTerm<V>>();
		NumberScalar<V> half = MathTermFactory.createScalar(0.5);
		for (MathVariable<V> key : map.getFirstKeys()) {
			org.apache.smood.term.math.MathTerm<V> linearPart = toLinearFunction(map
					.getPoint(key).asMap());
			if (!((MathTerm<V>) linearPart).isPureZero()) {
				sumTerms.add(half.mul(linearPart, key).simplify());
			}

		}
		return MathTermFactory.createSum(sumTerms).simplify();
	}

	/**
	 * A term is rejected if hasSubtermOfType reports an abstract function, a maximum, a case term
	 * or an arcsine. asScalar and both probabilistic comparisons use this as a gate.
	 */
	public final boolean isEvaluable() {
		boolean reasonToReject = hasSubtermOfType(AbstractFunction.class)
				|| hasSubtermOfType(Maximum.class)
				|| hasSubtermOfType(CaseTerm.class);

		reasonToReject = reasonToReject || hasSubtermOfType(Arcsin.class);
		return !reasonToReject;
	}

	/**
	 * Lazy cache for getFactors; null means not yet computed.
	 */
	protected Collection<org.apache.smood.term.math.MathTerm<V>> factors = null;

	/**
	 * The first call fills the cache through setFactors. The returned view cannot be modified but
	 * is backed by the cached set.
	 */
	public final Collection<? extends org.apache.smood.term.math.MathTerm<V>> getFactors() {
		if (factors == null)
			setFactors();
		return Collections.unmodifiableCollection(factors);
	}

	/**
	 * By default the term is its own and only factor. Membership in the HashSet depends on the
	 * terms' equals and hashCode.
	 */
	protected void setFactors() {
		factors = new HashSet<org.apache.smood.term.math.MathTerm<V>>(2);
		factors.add(this);
	}

	public boolean hasFactor(org.apache.smood.term.math.MathTerm<V> term) {
		return getFactors().contains(term);
	}

	/**
	 * Precondition: term must be in getFactors(), otherwise an assertion error is raised. The
	 * result is this / term, simplified.
	 */
	public org.apache.smood.term.math.MathTerm<V> factorizeByTerm(
			org.apache.smood.term.math.MathTerm<V> term) {
		if (!hasFactor(term)) {
			ExceptionFactory.throwAssertionError("can't factorize by " + term
					+ " ! It's not a factor of " + this, LOGGER);
		}
		return div(term).simplify();
	}

	/**
	 * Number results are widened to Complex, and any other type raises ArithmeticException. A null
	 * value falls into the else branch, where result.getClass() throws NullPointerException before
	 * the message is built.
	 */
	public final Complex evaluateComplex(Point<? super V, ?> point) {
		Object result = valueOf(point);
		if (result instanceof Complex) {
			return (Complex) result;
		} else if (result instanceof Number) {
			return Complex.toComplex((Number) result);
		} else {
			throw new ArithmeticException("can't interprete value " + result
					+ "(" + result.getClass() + ")" + " as a complex number!");
		}
	}

	public final Object evaluateMap(Map<V, ?> map) {
		return valueOf(new MapPoint<>(map));
	}

	/**
	 * Throws ClassCastException if the value is not a Number, for example a Complex.
	 */
	public final Double evaluateToComparable(Point<? super V, ?> point) {
		return ((Number) valueOf(point)).doubleValue();
	}

	/**
	 * Unlike valueOf, this returns null instead of failing when the point lacks a value for any
	 * variable. Lookup uses the underlying key from getVariable(), not the wrapper.
	 */
	public Object evaluateUnary(Point<? super V, ?> point) {
		// check if all variables of this are defined in point
		for (Variable<? extends V> variable : getVariables()) {
			if (point.getValue(variable.getVariable()) == null) {
				// not all variables are defined
				return null;
			}
		}

		// otherwise the term is evaluable
		return valueOf(point);
	}

	/**
	 * Replaces each MathVariable key with its underlying key. If two wrappers share a key, the one
	 * visited later overwrites the earlier value.
	 */
	public static <K, V> Point<K, V> leanPoint(Point<MathVariable<K>, V> original) {
		Point<K, V> result = new MapPoint<K, V>();
		for (MathVariable<K> var : original.getVariables()) {
			result.setValue(var.getVariable(), original.getValue(var));
		}
		return result;
	}

	/**
	 * Same key stripping as leanPoint, applied to every cell present in each row.
	 */
	public static <K, V> Matrix<K, V> leanMatrix(
			Matrix<MathVariable<K>, V> original) {
		Matrix<K, V> result = new MapBasedMatrix<K, V>(false);
		for (MathVariable<K> varX : original.getFirstKeys()) {
			for (MathVariable<K> varY : original.getPoint(varX).getVariables()) {
				result.set(varX.getVariable(), varY.getVariable(),
						original.get(varX, varY));
			}
		}
		return result;
	}

	/**
	 * Returns zero at once for a variable the term does not contain. Otherwise it returns an
	 * unevaluated Derivation node around this term.
	 */
	public org.apache.smood.term.math.MathTerm<V> derive(
			org.apache.smood.term.math.variable.MathVariable<V> var) {
		if (hasVariable(var)) {
			return derivation(var);
		} else {
			return NumberScalar.zero();
		}
	}

	/**
	 * For a term that does not contain var, the integral is this * var, so 5 with respect to x
	 * gives the unsimplified product 5*x. Otherwise it returns a symbolic Integral node.
	 */
	public org.apache.smood.term.math.MathTerm<V> integrate(
			org.apache.smood.term.math.variable.MathVariable<V> var) {
		if (!hasVariable(var)) {
			return mul(var);
		} else {
			return new Integral<V, MathTerm<V>>(this, var);
		}
	}

	/**
	 * Keys are every variable from getVariablesAsList, and each one is cast to MathVariable.
	 * Values are simplified partials, zero ones included.
	 */
	public final Point<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> sparseGradient() {
		Map<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> map = new HashMap<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>>(
				getVariablesAsList().size());
		SparseGradientLoopClosure<V> closure = new SparseGradientLoopClosure<V>(
				this);
		for (Variable<V> variable : getVariablesAsList()) {
			map.put((MathVariable<V>) variable, closure.compute(variable));
		}
		LOGGER.debug("*** \t original term: {}", this);
		// The argument to this debug call is built on every call, whatever the log level, so it
		// adds a full toLinearFunction pass.
		LOGGER.debug("*** \t reconstructed term: {}", toLinearFunction(map));
		return new MapPoint<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>>(
				map);
	}

	/**
	 * Each row is the sparse gradient of one simplified partial, so the cell (a, b) holds d/db of
	 * d/da.
	 */
	public final Matrix<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> sparseHessian() {
		Matrix<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> map = new MapBasedMatrix<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>>(
				false);
		Point<MathVariable<V>, org.apache.smood.term.math.MathTerm<V>> gradient = sparseGradient();
		for (MathVariable<V> key : gradient.getVariables())
			map.setPoint(key, ((MathTerm<V>) gradient.getValue(key))
					.sparseGradient());
		LOGGER.debug("*** \t original term: {}", this);
		// As in sparseGradient, the reconstruction is computed even when debug logging is off.
		LOGGER.debug("*** \t reconstructed term: {}",
				toQuadraticFunction(map));
		return map;
	}

	/**
	 * Puts this first and then the arguments in order, unsimplified.
	 */
	public final Sum<V> add(org.apache.smood.term.math.MathTerm<V>... terms) {
		List<org.apache.smood.term.math.MathTerm<V>> termsOfSum = new ArrayList<org.apache.smood.term.math.MathTerm<V>>(
				terms.length + 1);
		termsOfSum.add(this);
		termsOfSum.addAll(Arrays.asList(terms));
		return MathTermFactory.createSum(termsOfSum);
	}

	public final Sum<V> add(
			Collection<? extends org.apache.smood.term.math.MathTerm<V>> terms) {

		return MathTermFactory.createSum(Terms.merge(this, terms));
	}

	public final Difference<V> sub(org.apache.smood.term.math.MathTerm<V> term) {

		return Difference.create(this, term);
	}

	@SuppressWarnings("unchecked")
	public final Product<V> mul(org.apache.smood.term.math.MathTerm<V>... terms) {
		return MathTermFactory.createProduct(Terms.merge(this, terms));
	}

	public final Product<V> mul(
			Collection<? extends org.apache.smood.term.math.MathTerm<V>> terms) {
		return MathTermFactory.createProduct(Terms.merge(this, terms));
	}

	public final Integral<V, MathTerm<V>> integration(
			org.apache.smood.term.math.variable.MathVariable<V> var) {
		return new Integral<V, MathTerm<V>>(this, var);
	}

	public final Derivation<V, MathTerm<V>> derivation(
			org.apache.smood.term.math.variable.MathVariable<V> var) {
		return new Derivation<V, MathTerm<V>>(this, var);
	}

	public final AbstractFunction<V> abstractize(String name) {
		return new AbstractFunction<V>(name, getVariables());
	}

	public final Abs<V> abs() {
		return new Abs<V>(this);
	}

	/**
	 * Builds the unsimplified product -1 * this.
	 */
	public final Product<V> negate() {
		return NumberScalar.<V> minusOne().mul(this);
	}

	public final Division<V> div(org.apache.smood.term.math.MathTerm<V> term) {

		return Division.create(this, term);
	}

	public final Power<V, MathTerm<V>> power(Number exp) {
		return new Power<V, MathTerm<V>>(this, exp);
	}

	public final Exp<V> exp() {
		return new Exp<V>(this);
	}

	public final Log<V> log() {
		return new Log<V>((MathTerm<V>) this);
	}

	public final Sqrt<V> sqrt() {
		return new Sqrt<V>(this);
	}

	public final Sin<V> sin() {
		return new Sin<V>(this);
	}

	public final Cos<V> cos() {
		return new Cos<V>(this);
	}

	public final Tan<V> tan() {
		return new Tan<V>(this);
	}

	public final Arcsin<V> arcsin() {
		return new Arcsin<V>(this);
	}

	public final Arccos<V> arccos() {
		return new Arccos<V>(this);
	}

	public final Arctan<V> arctan() {
		return new Arctan<V>(this);
	}

	public final Equal<V> equal(MathTerm<V> otherTerm) {
		return Equal.create(this, otherTerm);
	}

	public final NotEqual<V> notEqual(MathTerm<V> otherTerm) {
		return NotEqual.create(this, otherTerm);
	}

	public final Greater<V, Double, MathTerm<V>> greater(MathTerm<V> otherTerm) {
		return (Greater<V, Double, MathTerm<V>>) Greater.create(this, otherTerm);
	}

	public final GreaterEqual<V, Double, MathTerm<V>> greaterEqual(
			MathTerm<V> otherTerm) {
		return (GreaterEqual<V, Double, MathTerm<V>>) GreaterEqual.create(this,
				otherTerm);
	}

	public final Less<V, Double, MathTerm<V>> less(MathTerm<V> otherTerm) {
		return (Less<V, Double, MathTerm<V>>) Less.create(this, otherTerm);
	}

	public final LessEqual<V, Double, MathTerm<V>> lessEqual(MathTerm<V> term) {
		return (LessEqual<V, Double, MathTerm<V>>) LessEqual.create(this, term);
	}

	// simplifies each row of the given terms array
	public static <V> org.apache.smood.term.math.MathTerm<V>[][] simplify(
			org.apache.smood.term.math.MathTerm<V>[][] terms) {
		// The shallow clone gives a new outer array, so the caller's array keeps its own row
		// references. Each slot is then replaced by the simplified row.
		org.apache.smood.term.math.MathTerm<V>[][] result = terms.clone();
		for (int i = 0; i < terms.length; i++) {
			result[i] = MathTerms.simplify(terms[i]);
		}
		return result;
	}

	/**
	 * Returns true on string equality, or when the counted variant returns TRUE; null counts as
	 * false. With probabilistic comparisons off, the counted variant returns TRUE only when both
	 * terms are NumberScalars with equal values.
	 */
	public final boolean isProbablyEqual(MathTerm<V> other) {
		// step 1: compare by string
		if (equalsByString(other)) {
			LOGGER.debug("{} is equal to {} by string comparision", this,
					other);
			return true;
		}
		LOGGER.debug("{} was not equal to {} by string comparision", this,
				other);
		// step 2: compare by evaluation
		Boolean result = isProbablyEqual(other,
				NUMBER_OF_COMPARISIONS);
		if (result != null) {
			if (result.equals(true))
				return true;
		}
		return false;
	}

	/**
	 * Only scalar nodes count. A NumberScalar of 0.0 or -0.0 qualifies, since -0.0 == 0d. A term
	 * such as x - x that is not a scalar node returns false.
	 */
	public final boolean isPureZero() {
		if (this instanceof NumberScalar<?>) {
			if (((NumberScalar<?>) this).getValueAsDouble() == 0d)
				return true;
			else
				return false;
		} else if (this instanceof ComplexScalar<?>) {
			return ((Complex) ((ComplexScalar<?>) this).getValue()).isZero();
		} else {
			return false;
		}
	}

	// basic mathematical properties
	public final boolean isZero() {
		LOGGER.debug("*** \t testing if {} is 0", this);

		if (isPureZero())
			return true;
		return false;
	}

	/**
	 * Only NumberScalar counts; a ComplexScalar returns false.
	 */
	public final boolean isScalar() {
		if (this instanceof NumberScalar<?>) {
			LOGGER.debug("recognized as a Scalar");
			return true;
		}
		return false;
	}

	/**
	 * The checks run in order: already a scalar, unevaluable (assertion error), pure zero, no
	 * variables. A constant term is evaluated at a random point over an empty variable set, and
	 * only the real part is kept, so any imaginary part is dropped.
	 */
	public final NumberScalar<V> asScalar() {
		if (this instanceof NumberScalar<?>) {
			return (NumberScalar<V>) this;
		} else if (!isEvaluable()) {
			throw ExceptionFactory.throwAssertionError(this + " is an unevaluable term!", LOGGER);
		} else if (isZero()) {
			return NumberScalar.zero();
		} else if (getVariables().isEmpty()) {
			// evaluate at a random point and use the real part as the scalar
			// value
			try {
				Complex tmp = (Complex) evaluateComplex(Complex
						.randomPoint(Variables.extractVariables(getVariables())));
				return (NumberScalar<V>) MathTermFactory.createScalar(tmp.r())
						.simplify();
			} catch (UnevaluableTermException e) {
				throw ExceptionFactory.throwAssertionError(e, LOGGER);
			}
		} else {
			throw ExceptionFactory.throwAssertionError("can't convert the non-scalar " + this
					+ " to a scalar! ", LOGGER);
		}
	}

	private static final int NUMBER_OF_COMPARISIONS = 5;

	/**
	 * 2^-22 can be stored exactly as a float, so the cast does not change it: about 2.38e-7.
	 */
	private static final double EPSILON = (float) Math.pow(2, -22);

	@SuppressWarnings("unused")
	private static final boolean ENABLE_COMPARISIONS_TO_SCALAR = false;

	/**
	 * While false, numberOfRealComparisions is 0 in both counted comparisons, and they return
	 * MAYBE_YES without sampling.
	 */
	public static final boolean ENABLE_PROBABILISTIC_COMPARISIONS = false;

	/**
	 * When true, two NumberScalars are compared only through equals on their stored values, with
	 * no evaluation.
	 */
	private static final boolean STRICT_MODE = true;

	/**
	 * Returns one of three values: TRUE or FALSE from the scalar check, FALSE when either term is
	 * unevaluable or they share no variable, and MAYBE_YES (null) otherwise.
	 */
	public final Boolean isProbablyEqual(MathTerm<V> otherTerm,
			int numberOfComparisions) {

		if (STRICT_MODE) {
			if ((this instanceof NumberScalar<?>)
					&& (otherTerm instanceof NumberScalar<?>)) {
				LOGGER.debug("both terms are scalars");
				return ((NumberScalar<?>) this).getValue().equals(
						((NumberScalar<?>) otherTerm).getValue());
			}
		}
		if (isEvaluable() && otherTerm.isEvaluable()) {
			try {
				Set<? extends org.apache.smood.term.Variable<? extends V>> containedVariables = this
						.getVariables();

				// Two empty variable sets count as disjoint. Two distinct constant non-scalar
				// terms, such as sin(1) and sin(1) built separately, therefore get FALSE here.
				if (Collections.disjoint(otherTerm.getVariables(),
						containedVariables)) {
					LOGGER.debug("{} and {} don't have common variables!", this,
							otherTerm);

					// Logs at info level and prints both variable sets through ExtendedIO on every
					// disjoint result.
					LOGGER.info("variables of " + this + ": ");
					ExtendedIO.printCollectionHorizontaly(containedVariables);
					LOGGER.info("variables of " + otherTerm + ": ");
					ExtendedIO.printCollectionHorizontaly(otherTerm
							.getVariables());

					return Boolean.FALSE;
				} else {
					LOGGER.debug(this + " and " + otherTerm
							+ " have the following variables in common: ");
					ExtendedIO.printCollectionHorizontaly(containedVariables);

				}

				// evaluation-based comparisons only run when enabled
				int numberOfRealComparisions = ENABLE_PROBABILISTIC_COMPARISIONS ? numberOfComparisions
						: 0;
				for (int i = 0; i < numberOfRealComparisions; i++) {
					LOGGER.debug("comparision {}:", i);

					// evaluates both terms at a random point
					Point<V, Complex> rndPoint = Complex
							.randomPoint(Variables.extractVariables(containedVariables));
					Complex answer1 = evaluateComplex(rndPoint);
					Complex answer2 = otherTerm.evaluateComplex(rndPoint);
					LOGGER.debug("value1: {}", answer1);
					LOGGER.debug("value2: {}", answer2);
					// One mismatch beyond EPSILON settles FALSE. Passing every sample still gives
					// MAYBE_YES, never TRUE.
					if (!answer1.similar(answer2, EPSILON)) {
						return Boolean.FALSE;
					}
				}

				return MAYBE_YES;
			} catch (UnevaluableTermException exception) {
				// An evaluation failure here becomes an assertion error, not a FALSE result.
				throw ExceptionFactory.throwAssertionError(exception, LOGGER);
			}
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * A null (undecided) result counts as false.
	 */
	public final boolean isMultipleOf(org.apache.smood.term.math.MathTerm<V> other) {
		// compare by evaluation
		Boolean result = isProbablyMultipleOf((MathTerm<V>) other, NUMBER_OF_COMPARISIONS);
		if (result != null) {
			if (result.equals(true))
				return true;
		}
		return false;
	}

	/**
	 * Computes whether this MathTerm is a multiple of other MathTerm.
	 */
	public final Boolean isProbablyMultipleOf(MathTerm<V> otherTerm,
			int numberOfComparisions) {
		if (isEvaluable() && otherTerm.isEvaluable()) {
			try {
				Set<? extends org.apache.smood.term.Variable<? extends V>> containedVariables = this
						.getVariables();

				// A NumberScalar divisor skips the variable test. Any other divisor must have
				// exactly the same variable set, so x*y against x returns false here.
				if (!(otherTerm instanceof NumberScalar)) {
					if (!otherTerm.getVariables().equals(containedVariables)) {
						LOGGER.debug("{} and {} don't have common variables!",
								this, otherTerm);

						LOGGER.debug("variables of " + this + ":");
						ExtendedIO.printCollectionHorizontaly(containedVariables);
						LOGGER.debug("variables of " + otherTerm + ":");
						ExtendedIO.printCollectionHorizontaly(otherTerm
								.getVariables());
						return false;
					}

					LOGGER.debug(this + " and " + otherTerm
							+ " have the following variables in common: ");
					ExtendedIO.printCollectionHorizontaly(containedVariables);
				}

				// evaluation-based comparisons only run when enabled
				int numberOfRealComparisions = ENABLE_PROBABILISTIC_COMPARISIONS ? numberOfComparisions
						: 0;
				// Each sample compares the ratio this/other at two random points, and a true
				// multiple gives the same ratio at both.
				for (int i = 0; i < numberOfRealComparisions; i++) {
					LOGGER.debug("comparision " + i + ":");

					// evaluates both terms at two random points
					Point<V, Complex> rndPoint1 = Complex
							.randomPoint(Variables.extractVariables(containedVariables));
					Point<V, Complex> rndPoint2 = Complex
							.randomPoint(Variables.extractVariables(containedVariables));

					Complex resultT1 = evaluateComplex(rndPoint1);
					Complex resultT2 = evaluateComplex(rndPoint2);
					Complex resultO1 = otherTerm.evaluateComplex(rndPoint1);
					Complex resultO2 = otherTerm.evaluateComplex(rndPoint2);

					LOGGER.info("this on map1: " + resultT1);
					LOGGER.info("this on map2: " + resultT2);
					LOGGER.info("term on map1: " + resultO1);
					LOGGER.info("term on map2: " + resultO2);

					// If both terms vanish at both points, TRUE is returned at once, ending the
					// remaining samples.
					if (resultT1.isZero() && resultT2.isZero()
							&& resultO1.isZero() && resultO2.isZero()) {
						LOGGER.debug("all values are zero.");
						return Boolean.TRUE;
					}

					Complex lambda1 = resultT1.div(resultO1);
					Complex lambda2 = resultT2.div(resultO2);

					LOGGER.trace("lambda1: {}", lambda1);
					LOGGER.trace("lambda2: {}", lambda2);

					// Decrementing i repeats this sample with new random points, so NaN ratios do
					// not count toward the total.
					if (lambda1.isNan() || lambda2.isNan()) {
						LOGGER.warn("one of the lambdas is NaN!");
						// dismiss this test and redo
						i--;
					} else if (!lambda1.similar(lambda2, EPSILON)) {
						LOGGER.debug("test {} has failed.", i);
						return Boolean.FALSE;
					} else {
						LOGGER.debug("test {} has been successfully passed.", i);
					}
				}

				// null means no sample disproved the claim.
				return MAYBE_YES;
			} catch (UnevaluableTermException exception) {
				throw ExceptionFactory.throwAssertionError(exception, LOGGER);
			}
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * Every simplified partial must be a NumberScalar: 3x + 2y gives partials 3 and 2, so true,
	 * while x*y gives y and x, so false. A non-scalar term with no variables has an empty gradient
	 * and returns true.
	 */
	public final boolean isLinearFunction() {
		if (isScalar())
			return false;
		// all variables have scalar coefficient
		for (org.apache.smood.term.math.MathTerm<? extends V> term: sparseGradient()
				.asMap().values()) {
			if (!(term instanceof NumberScalar<?>))
				return false;
		}
		return true;
	}

	/**
	 * Linear terms are excluded. Each partial must be a scalar or linear: x^2 + 3y gives 2x and 3,
	 * so true, assuming the simplifier reduces the partials to those forms.
	 */
	public final boolean isQuadraticFunction() {
		if (isLinearFunction())
			return false;
		// all first derivates are linear functions
		for (org.apache.smood.term.math.MathTerm<? extends V> term: sparseGradient()
				.asMap().values()) {
			if (!(term instanceof NumberScalar<?>) && !term.isLinearFunction())
				return false;

		}
		// The guard keeps the Hessian from being computed unless debug logging is on.
		if (LOGGER.isDebugEnabled())
			LOGGER.debug("{}", sparseHessian());

		return true;
	}

	public final boolean isNonnegativeQuadraticFunction() {
		if (!isQuadraticFunction())
			return false;
		// Holds the rebuilt pure quadratic part, not the Hessian itself. The test passes only when
		// this minus that part simplifies to a NumberScalar: x^2 + 5 leaves 5 and gives true,
		// while x^2 + x leaves x and gives false.
		org.apache.smood.term.math.MathTerm<V> hessian = toQuadraticFunction(sparseHessian());
		MathTerm<V> diff = (MathTerm<V>) sub(hessian).simplify();
		LOGGER.debug("*** \t original term: {}", this);
		LOGGER.debug("*** \t reconstructed term: {}", hessian);
		return diff.isScalar();
	}

	/**
	 * The rebuilt form comes only from the Hessian, so x^2 + xy + 5 comes back as x^2 + xy.
	 */
	public final org.apache.smood.term.math.MathTerm<V> simplifyIfIsQuadraticFunction() {
		if (isQuadraticFunction())
			return toQuadraticFunction(sparseHessian());
		else
			return this;
	}

	protected static final boolean ONE_IS_FACTOR = false;

	/**
	 * Only MathScalar instances are wrapped in parentheses.
	 */
	private static String wrapInParenthesisIfRequired(MathTerm<?> term) {
		String tmpString = term.toString();
		if (term instanceof MathScalar) {
			return "(" + tmpString + ")";
		}
		return tmpString;
	}

	/**
	 * null stands for "not disproved". Callers of the counted comparisons must check for null
	 * before unboxing.
	 */
	private static final Boolean MAYBE_YES = null;

}
