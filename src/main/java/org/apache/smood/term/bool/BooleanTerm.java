/*
 * A subtype of Term over V that adds no methods of its own.
 */
package org.apache.smood.term.bool;

import org.apache.smood.term.Term;

public interface BooleanTerm<V> extends Term<V>{
}
