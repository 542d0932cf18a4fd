/*
 * Checked exception that carries a Complex value in a public final field along with its message.
 */
package ch.selsatro.smood.term;

import ch.selsatro.smood.math.Complex;

public class ComplexResultException extends Exception {

	private static final long serialVersionUID = 9084925571602527001L;

	public final Complex number;

	public ComplexResultException( final Complex number, final String comment ) {
		super( comment );
		this.number = number;
	}
}
