/*
 * Base class for the term hierarchy: the string form is built once at full depth and cached, and
 * equality, ordering and hashing all work from that string. Variables are computed once through
 * getVariablesUncached and reused for the list form, the count and lookups. Static helpers render
 * children for subclasses, cutting off nested parts as "(...)" when the depth budget stopLevel
 * runs out and adding parentheses around children that need them.
 */
package ch.selsatro.smood.term;

import ch.selsatro.smood.lang.ObjectCache;
import ch.selsatro.smood.term.math.NumberScalar;
import ch.selsatro.smood.util.EqualsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.smood.term.Variable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Term<V> extends AbstractTerm<V> implements org.apache.smood.term.Term<V>, Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger( Term.class );

	/**
	 * Printed in place of any part whose stopLevel has reached 0 or below.
	 */
	protected static final String TERM_ABSTRACTION_STRING = "(...)";

	public static final int ABSTRACTION_LEVEL = 0;

	/**
	 * Null in these caches means not yet computed; the string and list caches are also rebuilt
	 * when their held object reads null.
	 */
	private ObjectCache<String> string = null;
	private Set<? extends Variable<V>> variables = null;
	private ObjectCache<List<? extends Variable<V>>> variablesAsList = null;

	private static final boolean DEBUG = false;

	/**
	 * Starts as an empty, insertion-ordered set; the protected setters replace the collection
	 * itself.
	 */
	private Collection<Object> preconditions = new LinkedHashSet<Object>();

	private Collection<Object> postconditions = new LinkedHashSet<Object>();

	@Override
	public org.apache.smood.term.Term<V> substituteSubterm( final org.apache.smood.term.Term<V> other,
															final org.apache.smood.term.Term<V> replacement ) {
		// Unless a subclass overrides this, only an equal whole term is replaced; children are not
		// searched.
		if ( this.equals( other ) ) {
			return replacement;
		} else {
			return this;
		}
	}

	@Override
	public int compareTo( final org.apache.smood.term.Term<V> other ) {
		// String order, so a term printing "a+b" sorts before one printing "b".
		return toString().compareTo( other.toString() );
	}

	public boolean equalsByString( final org.apache.smood.term.Term<?> object ) {
		if ( object == null ) {
			return false;
		}
		return toString().equals( object.toString() );
	}

	@Override
	public boolean equals( final Object object ) {
		final Boolean basicTest = EqualsHelper.equalByReferenceAndClass( this, object );
		// A non-null answer from the helper decides; only null falls through, and then two terms
		// are equal when their string forms match.
		return basicTest != null ? basicTest.booleanValue() : equalsByString( (Term) object );
	}

	@Override
	public final Set<? extends Variable<V>> getVariables() {
		// Computed on the first call and never recomputed, so a term's variables must not change
		// after that.
		if ( variables == null ) {
			variables = getVariablesUncached();
		}
		return variables;
	}

	/**
	 * Time consuming calculation of variables.
	 * <p>
	 * All implementing classes should overwrite this method in order to find efficiently the variables of a term. This will be put in cache by getVariables()
	 */
	protected abstract Set<? extends Variable<V>> getVariablesUncached();

	@Override
	public final List<? extends Variable<V>> getVariablesAsList() {
		if ( variablesAsList == null || variablesAsList.getObject() == null ) {
			// Copies the variable set in its iteration order into a read-only list.
			variablesAsList = new ObjectCache<List<? extends Variable<V>>>( Collections.unmodifiableList( new ArrayList<Variable<V>>( getVariables() ) ) );
		}
		return variablesAsList.getObject();
	}

	@Override
	public final int getNumberOfVariables() {
		return getVariables().size();
	}

	/**
	 * Maps each plain variable to its variable term.
	 */
	public Map<V, Variable<V>> getSimpleVariablesMap() {
		final Map<V, Variable<V>> simpleVariablesMap = new HashMap<V, Variable<V>>();
		// If two variables share the same plain variable, the later one in iteration order
		// replaces the earlier.
		for ( Variable<V> var : getVariables() ) {
			simpleVariablesMap.put( var.getVariable(), var );
		}
		return simpleVariablesMap;
	}

	@Override
	public final boolean hasVariable( final Variable<? extends V> variable ) {
		return getVariables().contains( variable );
	}

	@Override
	public final String toString() {
		// Built at full depth; AbstractTerm.hashCode is derived from this string too, so it must
		// stay stable once computed.
		if ( string == null || string.getObject() == null ) {
			final StringBuilder sb = new StringBuilder();
			toString( sb );
			string = new ObjectCache<String>( sb.toString() );
		}
		LOGGER.debug( "toString(): {}", string.getObject() );
		return string.getObject();
	}

	public final void toString( final StringBuilder sb ) {
		toString( Integer.MAX_VALUE, sb );
	}

	/**
	 * Unlike toString(), the depth-limited form is rebuilt on every call.
	 */
	public final String toString( final int stopLevel ) {
		final StringBuilder sb = new StringBuilder();
		toString( stopLevel, sb );
		final String result = sb.toString();
		LOGGER.debug( "toString({}): {}", stopLevel, result );
		return result;
	}

	public abstract void toString( final int stopLevel, StringBuilder sb );

	public Collection<Object> getPreconditions() {
		return preconditions;
	}

	protected void setPreconditions( final Collection<Object> preconditions ) {
		this.preconditions = preconditions;
	}

	public Collection<Object> getPostconditions() {
		return postconditions;
	}

	protected void setPostconditions( final Collection<Object> postconditions ) {
		this.postconditions = postconditions;
	}

	/**
	 * Variables and non-negative numbers print bare, everything else in parentheses, so -3 gives
	 * "(-3)"; at stopLevel 0 or below only "(...)" is written. The child is printed with one less
	 * level and must be a Term of this class.
	 */
	protected static void wrapInParenthesisIfRequired( final int stopLevel, final org.apache.smood.term.Term<?> term, final StringBuilder sb ) {
		LOGGER.debug( "term: {}, stop level: {}", term, stopLevel );
		final boolean parenthesisNotRequired = ( term instanceof Variable )
												|| ( ( term instanceof NumberScalar ) && ( ( (NumberScalar<?>) term ).getValueAsDouble() >= 0 ) );
		LOGGER.debug( "parenthesis not required: {}", parenthesisNotRequired );

		if ( stopLevel <= 0 ) {
			sb.append( TERM_ABSTRACTION_STRING );
		} else {
			if ( !parenthesisNotRequired ) {
				sb.append( "(" );
			}
			( (Term<?>) term ).toString( stopLevel - 1, sb );
			if ( !parenthesisNotRequired ) {
				sb.append( ")" );
			}
		}
	}

	protected static void toString( final int stopLevel, final StringBuilder sb, final Variable<?> term ) {
		if ( stopLevel <= 0 ) {
			sb.append( TERM_ABSTRACTION_STRING );
		} else {
			// A Character variable prints in single quotes, e.g. 'x'; any other prints as is, e.g.
			// x.
			if ( term.getVariable() instanceof Character ) {
				sb.append( '\'' ).append( term.getVariable() ).append( '\'' );
			} else {
				sb.append( term.getVariable() );
			}
		}
	}

	protected static void toString( final int stopLevel, final StringBuilder sb, final SingleTermed<?, ? extends Term<?>> term ) {
		LOGGER.debug( "term: {}, stop level: {}, function name prefix: {}", term.getClass().getCanonicalName(), stopLevel, term.getFunctionNamePrefix() );
		if ( stopLevel <= 0 ) {
			sb.append( TERM_ABSTRACTION_STRING );
		} else {
			// Prefix then child, e.g. prefix "-" gives "-2" for the number 2 but "-(-2)" for -2.
			sb.append( term.getFunctionNamePrefix() );
			wrapInParenthesisIfRequired( stopLevel - 1, term.getTerm(), sb );
		}
	}

	protected static void toStringWrapAlways( final int stopLevel, final StringBuilder sb, final SingleTermed<?, ? extends org.apache.smood.term.Term<?>> term ) {
		LOGGER.debug( "term: {}, stop level: {}, function name prefix: {}", term, stopLevel, term.getFunctionNamePrefix() );
		if ( stopLevel <= 0 ) {
			sb.append( TERM_ABSTRACTION_STRING );
		} else {
			sb.append( term.getFunctionNamePrefix() );
			final String termAsString = ( (Term<?>) term.getTerm() ).toString( stopLevel - 1 );
			// Parentheses are added unless the child's text is already one enclosing group:
			// "(a+b)" stays as is, while "(a)+(b)" becomes "((a)+(b))".
			final boolean wrapped = isWrappedAsWhole( termAsString );
			if ( !wrapped ) {
				sb.append( '(' );
			}
			sb.append( termAsString );
			if ( !wrapped ) {
				sb.append( ')' );
			}
		}
	}

	/**
	 * Tracks nesting depth and answers true only if the first opening parenthesis closes at the
	 * last character; "(a)+(b)" closes at index 2, so false, and unbalanced text like "(a" also
	 * gives false.
	 */
	private static boolean isWrappedAsWhole( final String text ) {
		if ( !text.startsWith( "(" ) ) {
			return false;
		}
		int depth = 0;
		for ( int i = 0; i < text.length(); i++ ) {
			final char c = text.charAt( i );
			if ( c == '(' ) {
				depth++;
			} else if ( c == ')' ) {
				depth--;
				if ( depth == 0 ) {
					return i == text.length() - 1;
				}
			}
		}
		return false;
	}

	protected static <V> void toString( final int stopLevel, final StringBuilder sb, final BiTermed<V, ? extends org.apache.smood.term.Term<V>> term,
										final String operatorAsString ) {
		LOGGER.debug( "term: {}, stop level: {}, operator as string: {}", term, stopLevel, operatorAsString );
		if ( stopLevel <= 0 ) {
			sb.append( TERM_ABSTRACTION_STRING );
		} else {
			// Each side goes through wrapInParenthesisIfRequired, which lowers the level again, so
			// with stopLevel 1 both sides print as "(...)", giving "(...)+(...)" for operator "+";
			// at full depth x and a number term printing -1 give "x+(-1)".
			wrapInParenthesisIfRequired( stopLevel - 1, (Term) term.getFirstTerm(), sb );
			sb.append( operatorAsString );
			wrapInParenthesisIfRequired( stopLevel - 1, (Term) term.getSecondTerm(), sb );
		}
	}
}
