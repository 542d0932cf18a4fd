/*
 * Regex term for one whitespace character: \s in Java regex (space, tab, line breaks and similar),
 * s in easy notation, a spacing element in XML.
 */
package ch.selsatro.smood.regex.term;

public class Spacing extends RegexTerm {

	public static final Spacing newInstance() {
		return new Spacing();
	}

	@Override
	public void toPerlRegex( final StringBuilder sb ) {
		sb.append( "\\s" );
	}

	@Override
	public void toEasyString( final StringBuilder sb ) {
		sb.append( "s" );
	}

	@Override
	public void toXmlRegex( final StringBuilder sb ) {
		sb.append( "<spacing/>" );
	}
}
