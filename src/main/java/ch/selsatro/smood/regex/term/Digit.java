/*
 * Regex term for one decimal digit: \d in Java regex (ASCII 0-9 unless Unicode classes are
 * enabled), d in easy notation, a digit element in XML.
 */
package ch.selsatro.smood.regex.term;

public class Digit extends RegexTerm {

	public static final Digit newInstance() {
		return new Digit();
	}

	@Override
	public void toPerlRegex( final StringBuilder sb ) {
		sb.append( "\\d" );
	}

	@Override
	public void toEasyString( final StringBuilder sb ) {
		sb.append( "d" );
	}

	@Override
	public void toXmlRegex( final StringBuilder sb ) {
		sb.append( "<digit/>" );
	}

}
