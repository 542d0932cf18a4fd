/*
 * Base class of the regex term tree: each subclass appends its own form to a shared StringBuilder
 * in three notations, and the final wrappers here create that builder, so composite terms can
 * write their children into the same buffer. The fluent methods at the end wrap this term in
 * operator or repetition nodes so expressions can be chained, and toString shows the easy
 * notation.
 */
package ch.selsatro.smood.regex.term;

import ch.selsatro.smood.regex.StringInterpreter;
import ch.selsatro.smood.regex.operator.And;
import ch.selsatro.smood.regex.operator.Not;
import ch.selsatro.smood.regex.operator.Or;
import ch.selsatro.smood.regex.power.Any;
import ch.selsatro.smood.regex.power.AtLeast;
import ch.selsatro.smood.regex.power.Optional;
import ch.selsatro.smood.regex.power.Potentialy;
import ch.selsatro.smood.regex.power.Power;
import ch.selsatro.smood.regex.power.Range;
import ch.selsatro.smood.term.AbstractTerm;
import ch.selsatro.smood.term.Terms;
import ch.selsatro.smood.term.interf.Andable;
import ch.selsatro.smood.term.interf.Orable;

import java.util.Collection;
import java.util.regex.Pattern;

public abstract class RegexTerm extends AbstractTerm<Object> implements Andable<RegexTerm>, Orable<RegexTerm> {

	private String identifier;

	private StringInterpreter<?> stringInterpreter;

	protected RegexTerm() {
		super();
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier( final String identifier ) {
		this.identifier = identifier;
	}

	public StringInterpreter<?> getStringInterpreter() {
		return stringInterpreter;
	}

	public void setStringInterpreter( final StringInterpreter<?> stringInterpreter ) {
		this.stringInterpreter = stringInterpreter;
	}

	public final String toJavaRegex() {
		return toJavaRegex( false );
	}

	/**
	 * With dotall the (?s) flag goes first so it covers the whole expression; a lone Anything then
	 * gives "(?s).", which also matches newlines.
	 */
	public final String toJavaRegex( final boolean dotall ) {
		final StringBuilder sb = new StringBuilder();
		if ( dotall ) {
			sb.append( "(?s)" );
		}
		toPerlRegex( sb );
		return sb.toString();
	}

	/**
	 * A new Pattern is compiled on every call; Pattern.compile throws PatternSyntaxException if
	 * the generated text is not a valid regex.
	 */
	public final Pattern toRegexPattern() {
		return Pattern.compile( toJavaRegex( false ) );
	}

	public final Pattern toRegexPattern( final boolean dotall ) {
		return Pattern.compile( toJavaRegex( dotall ) );
	}

	@Override
	public String toString() {
		return toEasyString();
	}

	public final String toEasyString() {
		final StringBuilder sb = new StringBuilder();
		toEasyString( sb );
		return sb.toString();
	}

	public final String toXmlRegex() {
		final StringBuilder sb = new StringBuilder();
		toXmlRegex( sb );
		return sb.toString();
	}

	/**
	 * Implementations should only append, since the caller may already have written a flag or
	 * sibling terms into the builder.
	 */
	public abstract void toPerlRegex( StringBuilder sb );

	public abstract void toEasyString( StringBuilder sb );

	public abstract void toXmlRegex( StringBuilder sb );

	@Override
	public final And and( final RegexTerm... regexTerms ) {
		// The receiver and the arguments are combined by Terms.merge, and the result becomes the
		// children of a new And.
		return new And( Terms.merge( this, regexTerms ) );
	}

	@Override
	public final And and( final Collection<? extends RegexTerm> regexTerms ) {
		return new And( Terms.merge( this, regexTerms ) );
	}

	@Override
	public final Or or( final RegexTerm... regexTerms ) {
		return new Or( Terms.merge( this, regexTerms ) );
	}

	@Override
	public final Or or( final Collection<? extends RegexTerm> regexTerms ) {
		return new Or( Terms.merge( this, regexTerms ) );
	}

	/**
	 * Each of these builders wraps this term unchanged in a new node; bounds such as from and to
	 * are passed through without checks here.
	 */
	public final Not not() {
		return new Not( this );
	}

	public final Any any() {
		return new Any( this );
	}

	public final Optional optional() {
		return new Optional( this );
	}

	public final Potentialy potentially() {
		return new Potentialy( this );
	}

	public final AtLeast atLeast( final int from ) {
		return new AtLeast( this, from );
	}

	public final Power power( final int exponent ) {
		return new Power( this, exponent );
	}

	public final Range range( final int from, final int to ) {
		return new Range( this, from, to );
	}
}
