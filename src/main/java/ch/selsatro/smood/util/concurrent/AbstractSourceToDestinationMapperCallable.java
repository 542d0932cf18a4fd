/*
 * Adapts the block mapper to Callable<Void> so executor invokeAll can run it; subclasses supply
 * call, and the constructor only forwards its arguments.
 */
package ch.selsatro.smood.util.concurrent;

import java.util.concurrent.Callable;

public abstract class AbstractSourceToDestinationMapperCallable<X, Y, S, D>
		extends SourceToDestinationMapper<X, Y, S, D> implements Callable<Void> {

	public AbstractSourceToDestinationMapperCallable(
			LoopClosure<X, Y> closure, S sourceList, D destinationArray,
			int startPosition, int stopPosition) {
		super(closure, sourceList, destinationArray, startPosition, stopPosition);
	}

}
