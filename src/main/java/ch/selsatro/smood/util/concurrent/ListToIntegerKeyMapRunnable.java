/*
 * A Runnable that puts closure results into a shared map keyed by each element's list index, so
 * index 3 of the source becomes key 3 whichever block handled it. Keys from different blocks never
 * collide, but the insertion order in a LinkedHashMap target follows thread timing rather than
 * index order.
 */
package ch.selsatro.smood.util.concurrent;

import java.util.List;
import java.util.Map;

public class ListToIntegerKeyMapRunnable<X, D> extends
		AbstractSourceToDestinationMapperRunnable<X, D, List<? extends X>, Map<Integer, ? super D>> {

	public ListToIntegerKeyMapRunnable(LoopClosure<X, D> closure,
			List<? extends X> sourceList, Map<Integer, ? super D> destinationArray,
			int startPosition, int stopPosition) {
		super(closure, sourceList, destinationArray, startPosition, stopPosition);
	}

	public static class ListToIntegerKeyMapRunnableFactory<X, Y>
			implements
			SourceToDestinationMapperFactory<X, Y, List<? extends X>, Map<Integer, ? super Y>, ListToIntegerKeyMapRunnable<X, Y>> {

		@Override
		public ListToIntegerKeyMapRunnable<X, Y> create(LoopClosure<X, Y> closure,
				List<? extends X> sourceList, Map<Integer, ? super Y> destinationArray,
				int startPosition, int stopPosition) {
			return new ListToIntegerKeyMapRunnable<>(closure, sourceList,
					destinationArray, startPosition, stopPosition);
		}
	}

	@Override
	public void run() {
		mapListToIntegerKeyMap(this);
	}
}
