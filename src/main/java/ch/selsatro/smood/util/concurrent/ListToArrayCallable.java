/*
 * Maps one index block of a list into the matching slots of a shared result array, as a Callable
 * that returns null. ConcurentSupport.mapParallelyToArrayCallable gets instances from the nested
 * factory through buildBlocksForArraySource and submits them with invokeAll; blocks write disjoint
 * slots.
 */
package ch.selsatro.smood.util.concurrent;

import java.util.List;

public class ListToArrayCallable<X, Y> extends
		AbstractSourceToDestinationMapperCallable<X, Y, List<? extends X>, Y[]> {

	public ListToArrayCallable(LoopClosure<X, Y> closure,
			List<? extends X> sourceList, Y[] destinationArray,
			int startPosition, int stopPosition) {
		super(closure, sourceList, destinationArray, startPosition, stopPosition);
	}

	public static class ListToArrayCallableFactory<X, Y>
			implements
			SourceToDestinationMapperFactory<X, Y, List<? extends X>, Y[], ListToArrayCallable<X, Y>> {

		@Override
		public ListToArrayCallable<X, Y> create(LoopClosure<X, Y> closure,
				List<? extends X> sourceList, Y[] destinationArray,
				int startPosition, int stopPosition) {
			return new ListToArrayCallable<>(closure, sourceList,
					destinationArray, startPosition, stopPosition);
		}
	}

	@Override
	public Void call() {
		mapListToArray(this);
		return null;
	}
}
