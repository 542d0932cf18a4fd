/*
 * Character-class helpers over small char arrays, giving membership tests and prefix scans.
 * findFromGroup returns the length of the leading run of characters inside the group, and
 * findNotInGroup the length of the leading run outside it. Both return s.length() when the run
 * covers the whole string, so digitsInSequence("42ab") is 2.
 */
package ch.selsatro.smood.io;

public final class Regex {
	public static final char[] spacings = {' ','\t'};
	public static final char[] digits = {'0','1','2','3','4','5','6','7','8','9'};
	
	public final static boolean isOfGroup(final char c, final char[] group) {
		for(char tester : group ) {
			if( c == tester ) return true;
		}
		return false;
	}
	public final static boolean isControlCharacter(final char c) {
		return isOfGroup(c, spacings);
	}
	public final static boolean isDigit(final char c) {
		return isOfGroup(c, digits);
	}
	public final static int findFromGroup(final String s, final char[] group) {
		int loc=0;
		for( ; loc<s.length() && isOfGroup(s.charAt(loc), group); loc++ ) {}
		return loc;
	}
	public final static int findNotInGroup(final String s, final char[] group) {
		int loc=0;
		for( ; loc<s.length() && !isOfGroup(s.charAt(loc), group ); loc++ ) {}
		return loc;
	}

	public final static int digitsInSequence(final String s) {
		return findFromGroup(s, digits);
	}
}
