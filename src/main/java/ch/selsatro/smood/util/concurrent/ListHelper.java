package ch.selsatro.smood.util.concurrent;

import java.util.ArrayList;
import java.util.List;

public class ListHelper {
	/**
	 * Splits a list into several sublists
	 * 
	 * @param list
	 *            the list to split
	 * @param numberOfBlocks
	 *            the desired number of blocks
	 * @return a list of all generated sublists
	 */
	public static <T> List<List<T>> splitList(List<T> list, int numberOfBlocks) {
		List<List<T>> splittedList = new ArrayList<>(numberOfBlocks);
		// The block size is rounded up, so only trailing blocks run short: 10 items in 4 blocks
		// give 3, 3, 3, 1, and 5 in 4 give 2, 2, 1, 0. Exactly numberOfBlocks lists are returned.
		final int sizeToCopy = (int) Math.ceil((1.0f * list.size())
				/ numberOfBlocks);
		int counter = 0;
		for (int i = 0; i < numberOfBlocks; i++) {
			final List<T> partialList = new ArrayList<T>(sizeToCopy);
			for (int j = 0; j < sizeToCopy && counter < list.size(); j++) {
				partialList.add(list.get(counter++));
			}
			splittedList.add(partialList);
		}
		return splittedList;
	}

	/**
	 * Merge several lists into one
	 * 
	 * @param lists
	 *            the lists
	 * @return the merged list
	 */
	public static <T> List<T> mergeLists(List<List<? extends T>> lists) {
		int totalSize = 0;
		for (List<? extends T> list : lists) {
			totalSize += list.size();
		}
		// The list is presized to the summed size so addAll never regrows it. Input order is kept.
		List<T> mergedList = new ArrayList<T>(totalSize);
		for (List<? extends T> list : lists) {
			mergedList.addAll(list);
		}
		return mergedList;
	}

}
