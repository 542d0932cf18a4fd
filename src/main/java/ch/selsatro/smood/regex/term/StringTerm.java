/*
 * Regex term for a literal text: each character is quoted separately for Java regex, so "a.b"
 * yields \Qa\E\Q.\E\Qb\E, and an empty string appends nothing.
 */
package ch.selsatro.smood.regex.term;

public class StringTerm extends RegexTerm {

	public final String string;

	public StringTerm( final String string ) {
		this.string = string;
	}

	public static final StringTerm newInstance( final String string ) {
		return new StringTerm( string );
	}

	@Override
	public void toPerlRegex( final StringBuilder sb ) {
		for ( int i = 0; i < string.length(); i++ ) {
			sb.append( CharTerm.asPerlRegex( string.charAt( i ) ) );
		}
	}

	@Override
	public void toEasyString( final StringBuilder sb ) {
		sb.append( '\"' ).append( string ).append( '\"' );
	}

	@Override
	public void toXmlRegex( final StringBuilder sb ) {
		// Ampersands are replaced first so the entities added next are not escaped twice; "<"
		// becomes "&lt;", not "&amp;lt;".
		sb.append( "<text>" ).append( string.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ) ).append( "</text>" );
	}
}
