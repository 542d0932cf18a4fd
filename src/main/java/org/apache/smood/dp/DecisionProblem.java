/*
 * Combines several views of one problem. It gives access to the variables, maps each variable to
 * an array of its possible values, and exposes the constraints and their count. It also acts as a
 * scalar container of T. The problem adds three accessors, annotated @Const, that return the
 * constraints as a Set, a List and a Collection.
 */
package org.apache.smood.dp;

import ch.selsatro.smood.annotation.Const;
import ch.selsatro.smood.util.heap.ScalarContainer;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.smood.constraint.Constraint;
import org.apache.smood.element.GenericEvaluableProblem;

public interface DecisionProblem<V extends Comparable<V>, T, C extends Constraint<V,T>> 
	extends GenericEvaluableProblem<V, T>, 
			DiscreteSpaced<V, T>, 
			Constrainted<V, T, C>,
			ScalarContainer<T>, 
			Decideable<V, T> 
{
	@Const public Set<? extends C> getConstraintsAsSet();
	@Const public List<? extends C> getConstraintsAsList();
	@Const public Collection<? extends C> getConstraintsAsCollection();
}
