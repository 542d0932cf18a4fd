/*
 * A checked exception with an optional message for an instance reported as unsatisfiable.
 */
package ch.selsatro.smood.lang;

public final class UnsatisfiableInstanceException extends Exception {

    private static final long serialVersionUID = 6480321179665563660L;

    public UnsatisfiableInstanceException() {
        super();
    }

    public UnsatisfiableInstanceException(final String msg) {
        super(msg);
    }
}
