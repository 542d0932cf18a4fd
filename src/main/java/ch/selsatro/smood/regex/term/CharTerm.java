/*
 * Regex term for one literal character: Java regex output quotes it so metacharacters match
 * literally, while easy and XML output print the character between double quotes.
 */
package ch.selsatro.smood.regex.term;

import java.util.regex.Pattern;

public class CharTerm extends RegexTerm {

	private final Character c;

	public CharTerm( final Character c ) {
		this.c = c;
	}

	public static final CharTerm newInstance( final char c ) {
		return new CharTerm( c );
	}

	@Override
	public void toPerlRegex( final StringBuilder sb ) {
		sb.append( asPerlRegex( c.charValue() ) );
	}

	public static final String asPerlRegex( final char c ) {
		// Pattern.quote wraps the text in \Q...\E, so '.' becomes \Q.\E and matches only a period.
		return Pattern.quote( String.valueOf( c ) );
	}

	@Override
	public void toEasyString( final StringBuilder sb ) {
		sb.append( '\"' ).append( c ).append( '\"' );
	}

	@Override
	public void toXmlRegex( final StringBuilder sb ) {
		sb.append( new StringBuilder( "<char c=\"" ).append( c ).append( '\"' ).append( "/>" ).toString() );
	}
}
