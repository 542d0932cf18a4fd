package org.apache.smood.term.math;

import ch.selsatro.smood.term.math.MathematicalTerm;

import java.util.Collection;

import org.apache.smood.term.Term;
import org.apache.smood.term.math.variable.MathVariable;

/**
 * >> Don't forget to simplify this term! <<
 * 
 * We think that a mathematical term is a sum of products of variables with
 * rational factors and a scalar. Therefore we decided not to use a mathematical
 * formula like "((a+b)^2)" to describe quadratic terms, but rather use the
 * equivalent sum of more basic terms like "a*a+2*a*b+b*b". Therefore, we can
 * represent any mathematical term as one scalar plus one sum of monomials:
 * 
 * Cscalar + monomial_1 + ... + monomial_n 
 * 
 * where every monomial has the form:
 * 
 * coeffienct * variable_1 * ... * variable_n
 */
public interface MathTerm<V> extends
		/*
		 * Defines that all mathematical terms define a variable type as well as
		 * a scalar type.
		 */
		Term<V>,
		/*
		 * Defines the property that all mathematical formulas consist of
		 * variables which are identified by values of type V and that are
		 * assigned to a number of the type "Number", implemented as a super type
		 * of "BigInt" and "BigDec".
		 */
		MathematicalTerm<MathTerm<V>, MathVariable<V>, Number> {

	/**
	 * Factors may be any MathTerm subtype, so this collection can be read but not added to.
	 */
	public Collection<? extends MathTerm<V>> getFactors();

	public boolean hasFactor(MathTerm<V> factor);

	public MathTerm<V> factorizeByTerm(MathTerm<V> factorization);

	/**
	 * Narrows Term.simplify so the result stays a MathTerm without a cast. Per the class note,
	 * terms should be simplified before use.
	 */
	public MathTerm<V> simplify();

	public boolean isZero();

	public boolean isScalar();

	public boolean isMultipleOf(MathTerm<V> factorization);

	public boolean isLinearFunction();

	public boolean isQuadraticFunction();

	public boolean isNonnegativeQuadraticFunction();

}
