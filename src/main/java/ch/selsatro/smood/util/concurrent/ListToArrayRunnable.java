/*
 * Performs the same array mapping as the Callable variant, but as a Runnable: each instance fills
 * destination slots startPosition through stopPosition inclusive. mapParallelyToArray builds one
 * per processor through the nested factory and runs each on its own Thread, joining all of them
 * before returning the array.
 */
package ch.selsatro.smood.util.concurrent;

import java.util.List;

public class ListToArrayRunnable<X, Y> extends
		AbstractSourceToDestinationMapperRunnable<X, Y, List<? extends X>, Y[]> {

	public ListToArrayRunnable(LoopClosure<X, Y> closure,
			List<? extends X> sourceList, Y[] destinationArray,
			int startPosition, int stopPosition) {
		super(closure, sourceList, destinationArray, startPosition, stopPosition);
	}

	public static class ListToArrayRunnableFactory<X, Y>
			implements
			SourceToDestinationMapperFactory<X, Y, List<? extends X>, Y[], ListToArrayRunnable<X, Y>> {

		@Override
		public ListToArrayRunnable<X, Y> create(LoopClosure<X, Y> closure,
				List<? extends X> sourceList, Y[] destinationArray,
				int startPosition, int stopPosition) {
			return new ListToArrayRunnable<>(closure, sourceList,
					destinationArray, startPosition, stopPosition);
		}
	}

	@Override
	public void run() {
		mapListToArray(this);
	}
}
