/*
 * Regex term for any single character: a dot in Java regex, a star in easy notation, an anything
 * element in XML.
 */
package ch.selsatro.smood.regex.term;

public class Anything extends RegexTerm {

	public static final Anything newInstance() {
		return new Anything();
	}

	@Override
	public void toPerlRegex( final StringBuilder sb ) {
		// The dot matches line terminators only under the (?s) flag that toJavaRegex(true) puts in
		// front.
		sb.append('.');
	}

	@Override
	public void toEasyString( final StringBuilder sb ) {
		sb.append('*');
	}

	@Override
	public void toXmlRegex( final StringBuilder sb ) {
		sb.append("<anything/>");
	}
}
