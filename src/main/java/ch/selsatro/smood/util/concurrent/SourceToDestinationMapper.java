/*
 * Splits a list into contiguous index blocks and maps each element through a LoopClosure into a
 * destination: an array slot, a collection, a map keyed by index, or a map keyed by the element.
 * buildBlocksForArraySource asks a factory for one mapper per block, and each subclass's run or
 * call hands itself to the matching static mapList method, which walks its block. The fields are
 * final, and all blocks share one destination.
 */
package ch.selsatro.smood.util.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class SourceToDestinationMapper<X, Y, S, D> {
	protected final LoopClosure<X, Y> closure;
	protected final S sourceList;
	protected final D destination;
	protected final int startPosition;
	/**
	 * This is an inclusive upper bound; a block whose stopPosition is below startPosition maps
	 * nothing.
	 */
	protected final int stopPosition;

	public SourceToDestinationMapper(LoopClosure<X, Y> closure, S sourceList,
									 D destination, int startPosition, int stopPosition) {
		this.closure = closure;
		this.sourceList = sourceList;
		this.destination = destination;
		this.startPosition = startPosition;
		this.stopPosition = stopPosition;
	}

	protected static <X, Y> void mapListToArray(
			SourceToDestinationMapper<X, Y, List<? extends X>, Y[]> mapper) {
		// Blocks cover disjoint indexes, so parallel blocks never write the same array slot.
		for (int i = mapper.startPosition; i <= mapper.stopPosition; i++) {
			mapper.destination[i] = mapper.closure.compute(mapper.sourceList.get(i));
		}
	}

	protected static <X, Y> void mapListToCollection(
			SourceToDestinationMapper<X, Y, List<? extends X>, Collection<? super Y>> mapper) {
		for (int i = mapper.startPosition; i <= mapper.stopPosition; i++) {
			mapper.destination.add(mapper.closure.compute(mapper.sourceList.get(i)));
		}
	}

	protected static <X, Y> void mapListToIntegerKeyMap(
			SourceToDestinationMapper<X, Y, List<? extends X>, Map<Integer, ? super Y>> mapper) {
		for (int i = mapper.startPosition; i <= mapper.stopPosition; i++) {
			mapper.destination.put(i, mapper.closure.compute(mapper.sourceList.get(i)));
		}
	}

	protected static <X, Y> void mapListToMap(
			SourceToDestinationMapper<X, Y, List<? extends X>, Map<? super X, ? super Y>> mapper) {
		for (int i = mapper.startPosition; i <= mapper.stopPosition; i++) {
			mapper.destination.put(mapper.sourceList.get(i), mapper.closure.compute(mapper.sourceList.get(i)));
		}
	}

	public static <X, Y, D, M extends SourceToDestinationMapper<X, Y, List<? extends X>, D>> List<M> buildBlocksForArraySource(
			SourceToDestinationMapperFactory<X, Y, List<? extends X>, D, M> factory, List<? extends X> sourceList,
			int numberOfBlocks, D destinationArray, LoopClosure<X, Y> closure) {
		// Block size rounds up: 10 elements in 4 blocks gives size 3 and ranges 0-2, 3-5, 6-8,
		// 9-9. With 5 elements in 4 blocks, size 2 gives 0-1, 2-3, 4-4 and an empty 6-5; an empty
		// list makes every block run from 0 to -1.
		int sizeToCopy = (int) Math.ceil((1.0f * sourceList.size())
				/ numberOfBlocks);
		List<M> runnables = new ArrayList<M>(
				numberOfBlocks);
		int counter = 0;
		for (int i = 0; i < numberOfBlocks; i++) {
			runnables.add(factory.create(closure, sourceList, destinationArray,
					counter, Math.min(counter + sizeToCopy, sourceList.size()) - 1));
			counter += sizeToCopy;
		}
		return runnables;
	}

	protected static interface SourceToDestinationMapperFactory<X, Y, S, D, M extends SourceToDestinationMapper<X, Y, S, D>> {
		M create(LoopClosure<X, Y> closure, S sourceList,
				 D destination, int startPosition, int stopPosition);
	}
}
