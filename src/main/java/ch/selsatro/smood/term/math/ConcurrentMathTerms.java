/*
 * Derives lists of terms by one variable in parallel and simplifies each result, using the
 * executor from ConcurentSupport. Three ways are offered: one Callable per term, one Callable per
 * block of a split list whose results are merged back, and a LoopClosure handed to
 * ConcurentSupport mapping helpers that return an array, a set or an integer-keyed map.
 * sparseGradient maps each variable of a term through MathTerm.SparseGradientLoopClosure in
 * parallel. All methods block until the tasks finish and are declared to throw
 * InterruptedException; the Future-based ones also declare ExecutionException.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.util.concurrent.ConcurentSupport;
import ch.selsatro.smood.util.concurrent.ListHelper;
import ch.selsatro.smood.util.concurrent.LoopClosure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.smood.term.Variable;
import org.apache.smood.term.math.variable.MathVariable;

/**
 * Methods meant for helping to increase the speed in mathematical terms
 * computations, for example taking the derivatives of a set of terms in parallel.
 */
public class ConcurrentMathTerms {

    /**
     * Task for a single term: derives by the variable and simplifies the result in call.
     */
    private static class DerivationCallable<V> implements Callable<org.apache.smood.term.math.MathTerm<V>> {

	final org.apache.smood.term.math.MathTerm<V> term;
	final MathVariable<V> variable;

	private static int counter = 0;

	private int id;

	public DerivationCallable(final org.apache.smood.term.math.MathTerm<V> term, final MathVariable<V> variable) {
	    // Each instance takes the next value of a counter shared by the whole class as its id.
	    this.id = counter++;
	    this.term = term;
	    this.variable = variable;
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> call() throws Exception {
	    return term.derive(variable).simplify();
	}

	/**
	 * Builds one task per term in list order; ExecutorService.invokeAll returns its futures in the
	 * order of the tasks, so results line up with the input terms.
	 */
	public static <V> List<DerivationCallable<V>> createCallables(final List<? extends org.apache.smood.term.math.MathTerm<V>> terms, final MathVariable<V> variable) {
	    final List<DerivationCallable<V>> result = new ArrayList<DerivationCallable<V>>(terms.size());
	    for (final org.apache.smood.term.math.MathTerm<V> term : terms) {
		result.add(new DerivationCallable<V>(term, variable));
	    }
	    return result;
	}
    }

    /**
     * Task for one block: derives the block's terms one after another on one thread, so fewer
     * tasks are scheduled than with one task per term.
     */
    private static class ListDerivationCallable<V, T extends org.apache.smood.term.math.MathTerm<V>> implements Callable<List<? extends org.apache.smood.term.math.MathTerm<V>>> {

	private final List<T> terms;
	private final MathVariable<V> variable;
	private final int startPosition;
	private final int stopPosition;

	private static int counter = 0;

	private int id;

	public ListDerivationCallable(final List<T> terms, final MathVariable<V> variable) {
	    this.id = counter++;
	    this.terms = terms;
	    this.variable = variable;
	    this.startPosition = 0;
	    this.stopPosition = terms.size();
	}

	@Override
	public List<org.apache.smood.term.math.MathTerm<V>> call() throws Exception {
	    // Results are added in the block's order, so the output list has the same length and order
	    // as the block.
	    final List<org.apache.smood.term.math.MathTerm<V>> result = new ArrayList<org.apache.smood.term.math.MathTerm<V>>(terms.size());
	    for (final T term : terms) {
		result.add(term.derive(variable).simplify());
	    }
	    return result;
	}

	/**
	 * One task per sublist, in the order of the outer list, which keeps the blocks in order for
	 * merging.
	 */
	public static <V, T extends org.apache.smood.term.math.MathTerm<V>> List<ListDerivationCallable<V, T>> createListDerivationCallables(final List<List<T>> lists, final MathVariable<V> variable) {
	    final List<ListDerivationCallable<V, T>> result = new ArrayList<ListDerivationCallable<V, T>>(lists.size());
	    for (final List<T> list : lists) {
		result.add(new ListDerivationCallable<V, T>(list, variable));
	    }
	    return result;
	}
    }

    /**
     * Per-element mapping step passed to the ConcurentSupport helpers; it derives one element by
     * the fixed variable and simplifies it.
     */
    private static class ListDerivationClosure<V, T extends org.apache.smood.term.math.MathTerm<V>> implements LoopClosure<T, org.apache.smood.term.math.MathTerm<V>> {

	private final MathVariable<V> variable;

	public ListDerivationClosure(final MathVariable<V> variable) {
	    this.variable = variable;
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> compute(final T element) {
	    return element.derive(variable).simplify();
	}
    }

    public static <V, T extends org.apache.smood.term.math.MathTerm<V>> List<org.apache.smood.term.math.MathTerm<V>> derive(final List<? extends T> terms, final MathVariable<V> variable) throws InterruptedException, ExecutionException {
	// invokeAll waits for all per-term tasks, then the values are pulled from the futures in task
	// order.
	return ConcurentSupport.extractValuesFromFutures(ConcurentSupport.getExecutorService().invokeAll(DerivationCallable.createCallables(terms, variable)));

    }

    public static <V, T extends org.apache.smood.term.math.MathTerm<V>> List<? extends org.apache.smood.term.math.MathTerm<V>> deriveBlockwise(final List<T> terms, final MathVariable<V> variable, final int numberOfBlocks) throws InterruptedException,
	ExecutionException {
	// The list is split by ListHelper.splitList with numberOfBlocks, each sublist becomes one
	// task, and the per-block result lists are joined back by ListHelper.mergeLists.
	final List<List<T>> splittedList = ListHelper.splitList(terms, numberOfBlocks);
	final List<ListDerivationCallable<V, T>> callables = ListDerivationCallable.<V, T> createListDerivationCallables(splittedList, variable);

	final List<List<? extends org.apache.smood.term.math.MathTerm<V>>> results = ConcurentSupport.extractValuesFromFutures(ConcurentSupport.getExecutorService().invokeAll(callables));
	return ListHelper.mergeLists(results);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <V, T extends org.apache.smood.term.math.MathTerm<V>> org.apache.smood.term.math.MathTerm<V>[] deriveBlockwiseByCallables(final List<T> terms, final MathVariable<V> variable) throws InterruptedException {
	// A generic class literal cannot be written in Java, so the raw MathTerm class is cast through
	// Class to give the helper a typed element class for the result array.
	return ConcurentSupport.mapParallelyToArrayCallable(terms, (Class<org.apache.smood.term.math.MathTerm<V>>) (Class) org.apache.smood.term.math.MathTerm.class, new ListDerivationClosure<V, T>(variable));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <V, T extends org.apache.smood.term.math.MathTerm<V>> org.apache.smood.term.math.MathTerm<V>[] deriveBlockwiseByRunnables(final List<T> terms, final MathVariable<V> variable) throws InterruptedException {
	// Same closure and array element class as the Callable variant, but run through
	// mapParallelyToArray.
	return ConcurentSupport.mapParallelyToArray(terms, (Class<org.apache.smood.term.math.MathTerm<V>>) (Class) org.apache.smood.term.math.MathTerm.class, new ListDerivationClosure<V, T>(variable));
    }

    public static <V, T extends org.apache.smood.term.math.MathTerm<V>> Set<org.apache.smood.term.math.MathTerm<V>> deriveBlockwiseByRunnablesToSet(final List<T> terms, final MathVariable<V> variable) throws InterruptedException {
	// Results come back as a Set, which by its contract holds no equal elements twice, so terms
	// whose derivatives are equal appear once.
	return ConcurentSupport.mapParallelyToSet(terms, new ListDerivationClosure<V, T>(variable));
    }

    public static <V, T extends org.apache.smood.term.math.MathTerm<V>> Map<Integer, org.apache.smood.term.math.MathTerm<V>> deriveBlockwiseByRunnablesToMap(final List<T> terms, final MathVariable<V> variable) throws InterruptedException {
	// Results come back in a map with Integer keys built by mapParallelyToIntegerKeyMap.
	return ConcurentSupport.mapParallelyToIntegerKeyMap(terms, new ListDerivationClosure<V, T>(variable));
    }

    public static <V> MapPoint<Variable<V>, org.apache.smood.term.math.MathTerm<V>> sparseGradient(final MathTerm<V> term) throws InterruptedException {

	// Each variable from getVariablesAsList is mapped through a SparseGradientLoopClosure bound to
	// this term, and the resulting map is wrapped in a MapPoint keyed by variable.
	return new MapPoint<Variable<V>, org.apache.smood.term.math.MathTerm<V>>(ConcurentSupport.mapParallelyToMap(term.getVariablesAsList(),
		new MathTerm.SparseGradientLoopClosure<V>(term)));
    }

}
