/*
 * A Runnable that computes the closure for each list element in its inclusive index block and adds
 * the result to a collection shared by all blocks. Since blocks add concurrently, the order of
 * additions across blocks is not fixed, and the target must handle concurrent adds, as the
 * synchronized wrappers in ConcurentSupport do.
 */
package ch.selsatro.smood.util.concurrent;

import java.util.Collection;
import java.util.List;

public class ListToCollectionRunnable<X, D> extends
		AbstractSourceToDestinationMapperRunnable<X, D, List<? extends X>, Collection<? super D>> {

	public ListToCollectionRunnable(LoopClosure<X, D> closure,
			List<? extends X> sourceList, Collection<? super D> destinationArray,
			int startPosition, int stopPosition) {
		super(closure, sourceList, destinationArray, startPosition, stopPosition);
	}

	public static class ListToCollectionRunnableFactory<X, Y>
			implements
			SourceToDestinationMapperFactory<X, Y, List<? extends X>, Collection<? super Y>, ListToCollectionRunnable<X, Y>> {

		@Override
		public ListToCollectionRunnable<X, Y> create(LoopClosure<X, Y> closure,
				List<? extends X> sourceList, Collection<? super Y> destinationArray,
				int startPosition, int stopPosition) {
			return new ListToCollectionRunnable<>(closure, sourceList,
					destinationArray, startPosition, stopPosition);
		}
	}

	@Override
	public void run() {
		mapListToCollection(this);
	}
}
