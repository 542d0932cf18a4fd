/*
 * Regex term for a run of one or more ASCII letters, written as [a-zA-Z]+ in Java regex.
 */
package ch.selsatro.smood.regex.term;

public class Word extends RegexTerm {

	@Override
	public void toEasyString( final StringBuilder sb ) {

	}

	@Override
	public void toPerlRegex( final StringBuilder sb ) {
		sb.append( "[a-zA-Z]+" );
	}

	@Override
	public void toXmlRegex( final StringBuilder sb ) {

	}
}
