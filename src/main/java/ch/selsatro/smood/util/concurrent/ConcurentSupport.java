package ch.selsatro.smood.util.concurrent;

import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ConcurentSupport {
	/**
	 * This is a cached pool that is shared by every caller. It creates threads on demand and
	 * reuses idle ones.
	 */
	private static final ExecutorService executorService = Executors
			.newCachedThreadPool();

	/**
	 * @return the executorService
	 */
	public static ExecutorService getExecutorService() {
		return executorService;
	}

	/**
	 * Each runnable gets its own new thread, not a pool thread. The method returns only after all
	 * of them have finished. An exception inside a runnable goes to that thread's
	 * uncaught-exception handler and does not reach the caller.
	 */
	public static void runRunnables(List<? extends Runnable> runnables)
			throws InterruptedException {
		final Thread[] threads = new Thread[runnables.size()];
		for (int i = 0; i < runnables.size(); i++) {
			long startTime = System.currentTimeMillis();
			threads[i] = new Thread(runnables.get(i));
			threads[i].start();
			long stopTime = System.currentTimeMillis();
		}
		for (int i = 0; i < runnables.size(); i++) {
			// All threads are joined only after all have been started, so they run concurrently.
			// An interrupt while waiting leaves the threads that are not yet joined still running.
			threads[i].join();
		}

	}

	public static <T> List<T> extractValuesFromFutures(
			Collection<Future<T>> futures) throws CancellationException,
			ExecutionException, InterruptedException {
		// The values come in the iteration order of futures. get blocks until each one completes.
		List<T> values = new ArrayList<>(futures.size());
		for (Future<T> future : futures) {
			values.add(future.get());
		}
		return values;
	}

	/**
	 * Maps a list of values in parallel to a new array using a closure
	 * 
	 * @param source
	 *            the source list
	 * @param resultClass
	 *            the result class
	 * @param closure
	 *            the closure
	 * @throws InterruptedException
	 */
	public static <X, Y> Y[] mapParallelyToArrayCallable(
			List<? extends X> source, Class<Y> resultClass,
			LoopClosure<X, Y> closure) throws InterruptedException {
		// The array is created with resultClass as its component type, which is why the casts to
		// Y[] hold at runtime.
		Object[] result = ArrayFactory.newArray(resultClass, source.size());
		List<ListToArrayCallable<X, Y>> callables = SourceToDestinationMapper
				.buildBlocksForArraySource(
						new ListToArrayCallable.ListToArrayCallableFactory<X, Y>(), source, Runtime
								.getRuntime().availableProcessors(), (Y[]) result,
						closure);
		// invokeAll returns only when every callable is done. This loop then rethrows the first
		// failure it finds, with its cause wrapped in a RuntimeException.
		for (Future<?> future : getExecutorService().invokeAll(callables)) {
			try {
				future.get();
			} catch (ExecutionException e) {
				throw new RuntimeException(e.getCause());
			}
		}
		return (Y[]) result;
	}

	/**
	 * Maps a list of values in parallel to a new array using a closure
	 * 
	 * @param source
	 *            the source list
	 * @param resultClass
	 *            the result class
	 * @param closure
	 *            the closure
	 * @throws InterruptedException
	 */
	public static <X, Y> Y[] mapParallelyToArray(List<? extends X> source,
			Class<Y> resultClass, LoopClosure<X, Y> closure)
			throws InterruptedException {
		Object[] result = ArrayFactory.newArray(resultClass, source.size());
		List<ListToArrayRunnable<X, Y>> runnables = SourceToDestinationMapper
				.buildBlocksForArraySource(
						new ListToArrayRunnable.ListToArrayRunnableFactory<X, Y>(), source, Runtime
								.getRuntime().availableProcessors(), (Y[]) result,
						closure);
		runRunnables(runnables);
		return (Y[]) result;
	}

	/**
	 * Maps a list of values in parallel to a new set using a closure
	 * 
	 * @param source
	 *            the source list
	 * @param closure
	 *            the closure
	 * @throws InterruptedException
	 */
	public static <X, Y> Set<Y> mapParallelyToSet(List<? extends X> source,
			LoopClosure<X, Y> closure) throws InterruptedException {
		// The set is synchronized because several threads add to it at once. Equal results
		// collapse into one element.
		Set<Y> result = Collections.synchronizedSet(new HashSet<Y>());
		mapParallelyToCollection(source, result, closure);
		return result;
	}

	/**
	 * Maps a list of values in parallel to a new sorted set using a closure
	 * 
	 * @param source
	 *            the source list
	 * @param closure
	 *            the closure
	 * @throws InterruptedException
	 */
	public static <X, Y> SortedSet<Y> mapParallelyToSortedSet(
			List<? extends X> source, LoopClosure<X, Y> closure)
			throws InterruptedException {
		// TreeSet needs Y to be mutually comparable, or it throws ClassCastException. A null
		// result throws NullPointerException.
		SortedSet<Y> result = Collections.synchronizedSortedSet(new TreeSet<Y>());
		mapParallelyToCollection(source, result, closure);
		return result;
	}

	/**
	 * Maps a list of values in parallel to a collection using a closure
	 * 
	 * @param source
	 *            the source list
	 * @param target
	 *            the target collection
	 * @param closure
	 *            the closure
	 * @throws InterruptedException
	 */
	public static <X, Y> void mapParallelyToCollection(
			List<? extends X> source, Collection<Y> target,
			LoopClosure<X, Y> closure) throws InterruptedException {
		List<ListToCollectionRunnable<X, Y>> runnables = SourceToDestinationMapper
				.buildBlocksForArraySource(
						new ListToCollectionRunnable.ListToCollectionRunnableFactory<X, Y>(), source,
						Runtime.getRuntime().availableProcessors(), target,
						closure);
		runRunnables(runnables);

	}

	/**
	 * Maps a list of values in parallel to a map with integer keys using a
	 * closure
	 * 
	 * @param source
	 *            the source list
	 * @param closure
	 *            the closure
	 * @throws InterruptedException
	 */
	public static <X, Y> Map<Integer, Y> mapParallelyToIntegerKeyMap(
			List<? extends X> source, LoopClosure<X, Y> closure)
			throws InterruptedException {
		// Insertion order follows the order in which the threads put their entries, which can
		// differ from the source order.
		Map<Integer, Y> result = Collections.synchronizedMap(new LinkedHashMap<Integer, Y>());
		List<ListToIntegerKeyMapRunnable<X, Y>> runnables = SourceToDestinationMapper
				.buildBlocksForArraySource(
						new ListToIntegerKeyMapRunnable.ListToIntegerKeyMapRunnableFactory<X, Y>(), source,
						Runtime.getRuntime().availableProcessors(), result,
						closure);
		runRunnables(runnables);
		return result;

	}

	/**
	 * Maps a list of values in parallel to a map using a closure
	 * 
	 * @param source
	 *            the source list
	 * @param closure
	 *            the closure
	 * @throws InterruptedException
	 */
	public static <X, Y> Map<X, Y> mapParallelyToMap(
			List<? extends X> source, LoopClosure<X, Y> closure)
			throws InterruptedException {
		Map<X, Y> result = Collections.synchronizedMap(new LinkedHashMap<X, Y>());
		List<ListToMapRunnable<X, Y>> runnables = SourceToDestinationMapper
				.buildBlocksForArraySource(
						new ListToMapRunnable.ListToMapRunnableFactory<X, Y>(), source,
						Runtime.getRuntime().availableProcessors(), result,
						closure);
		runRunnables(runnables);
		return result;

	}

}
