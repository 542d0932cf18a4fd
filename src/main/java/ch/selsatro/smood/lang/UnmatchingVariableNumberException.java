/*
 * A checked exception with an optional message, for a count of variables that does not match.
 */
package ch.selsatro.smood.lang;

public class UnmatchingVariableNumberException extends Exception {

    private static final long serialVersionUID = -7406228121058121645L;

    public UnmatchingVariableNumberException() {
        super();
    }

    public UnmatchingVariableNumberException(final String string) {
        super(string);
    }
}
