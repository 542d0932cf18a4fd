/*
 * Holds a closure, a source set, a destination map keyed by the set's element type, and an
 * inclusive index range, like the list-based mappers. Its nested factory, named
 * ListToMapRunnableFactory, builds instances from those same five arguments.
 */
package ch.selsatro.smood.util.concurrent;

import java.util.Map;
import java.util.Set;

public class SetToMapRunnable<X, D> extends
		AbstractSourceToDestinationMapperRunnable<X, D, Set<? extends X>, Map<X, ? super D>> {

	public SetToMapRunnable(LoopClosure<X, D> closure,
			Set<? extends X> sourceList, Map<X, ? super D> destinationArray,
			int startPosition, int stopPosition) {
		super(closure, sourceList, destinationArray, startPosition, stopPosition);
	}

	public static class ListToMapRunnableFactory<X, Y>
			implements
			SourceToDestinationMapperFactory<X, Y, Set<? extends X>, Map<X, ? super Y>, SetToMapRunnable<X, Y>> {

		@Override
		public SetToMapRunnable<X, Y> create(LoopClosure<X, Y> closure,
				Set<? extends X> sourceList, Map<X, ? super Y> destinationArray,
				int startPosition, int stopPosition) {
			return new SetToMapRunnable<>(closure, sourceList,
					destinationArray, startPosition, stopPosition);
		}
	}

	@Override
	public void run() {
		//TODO implement?
	}
}
