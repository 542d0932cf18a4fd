package ch.selsatro.smood.io;

/**
 * In order to compute regular expressions for inputs one might do not want to write them 
 * completely by hand.
 * Here one can discover some possible fields to construct them out of basic building stones.
 * 
 *
 */
public final class RegexComposer {
	public static final String AND = "";
	public static final String OR = "|";
	public static final String OPTIONAL = "?";
	/**
	 * One or more repetitions.
	 */
	public static final String ANY = "+";
	public static final String POTENTIALY = "*";
	public static final String ANYTHING = ".";
	public static final String SPACING = "\\s";
	public static final String EOL = "$";
	
	/**
	 * Gives "(.)*", which matches any remaining text.
	 */
	public static final String IGNORE_REST = potentialy(ANYTHING);
	
	private static String OPTIONAL_SIGN = "-?";
	public static final String UINT = "\\d+";
	/**
	 * Must stay below OPTIONAL_SIGN: that field is not final, so it is no compile-time constant,
	 * and a forward reference to it would not compile.
	 */
	public static final String INT = OPTIONAL_SIGN+UINT;
	
	public static final String concatenate(String s1, String concatenator, String s2) {
		return s1+concatenator+s2;
	}
	public static final String and(String s1, String s2) {
		return concatenate(s1,AND,s2);
	}
	/**
	 * The result is not wrapped in a group, so wrap it with group() before combining it further.
	 */
	public static final String or(String s1, String s2) {
		return concatenate(s1,OR,s2);
	}
	public static final String group(String s) {
		return "("+s+")";
	}
	public static final String any(String s) {
		return group(s)+ANY;
	}
	public static final String optional(String s) {
		return group(s) + OPTIONAL;
	}
	public static final String potentialy(String s) {
		return group(s) + POTENTIALY;
	}
	/**
	 * Example: nTimes("a", 3) gives "(a){3}".
	 */
	public static final String nTimes(String s, int n) {
		return group(s)+"{"+n+"}";
	}
	public static final String atLeastTimes(String s, int n) {
		return group(s)+"{"+n+",}";
	}
	
}
