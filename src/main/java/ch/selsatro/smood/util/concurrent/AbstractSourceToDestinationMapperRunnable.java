/*
 * Adapts the block mapper to Runnable so a plain Thread can run it; subclasses supply run, and the
 * constructor only forwards.
 */
package ch.selsatro.smood.util.concurrent;

public abstract class AbstractSourceToDestinationMapperRunnable<X, Y, S, D>
		extends SourceToDestinationMapper<X, Y, S, D> implements Runnable {

	public AbstractSourceToDestinationMapperRunnable(
			LoopClosure<X, Y> closure, S sourceList, D destinationArray,
			int startPosition, int stopPosition) {
		super(closure, sourceList, destinationArray, startPosition, stopPosition);
	}


}
