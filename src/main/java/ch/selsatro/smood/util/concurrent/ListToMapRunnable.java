/*
 * A Runnable that puts each element of its index block into a shared map as the key, with the
 * closure's result as the value. Equal source elements collapse into one key; when they sit in
 * different blocks, which computed value remains depends on which thread puts last.
 */
package ch.selsatro.smood.util.concurrent;

import java.util.List;
import java.util.Map;

public class ListToMapRunnable<X, D> extends
		AbstractSourceToDestinationMapperRunnable<X, D, List<? extends X>, Map<? super X, ? super D>> {

	public ListToMapRunnable(LoopClosure<X, D> closure,
			List<? extends X> sourceList, Map<? super X, ? super D> destinationArray,
			int startPosition, int stopPosition) {
		super(closure, sourceList, destinationArray, startPosition, stopPosition);
	}

	public static class ListToMapRunnableFactory<X, Y>
			implements
			SourceToDestinationMapperFactory<X, Y, List<? extends X>, Map<? super X, ? super Y>, ListToMapRunnable<X, Y>> {

		@Override
		public ListToMapRunnable<X, Y> create(LoopClosure<X, Y> closure,
				List<? extends X> sourceList, Map<? super X, ? super Y> destinationArray,
				int startPosition, int stopPosition) {
			return new ListToMapRunnable<>(closure, sourceList,
					destinationArray, startPosition, stopPosition);
		}
	}

	@Override
	public void run() {
		mapListToMap(this);
	}
}
