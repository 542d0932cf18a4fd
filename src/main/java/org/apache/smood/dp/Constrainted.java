/*
 * Exposes a collection of constraints whose type is C or a subtype, over comparable variables V.
 */
package org.apache.smood.dp;

import java.util.Collection;

import org.apache.smood.constraint.Constraint;

public interface Constrainted<V extends Comparable<V>, T, C extends Constraint<V,T>> {

	public Collection<? extends C> getConstraints();
}
