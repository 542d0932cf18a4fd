/*
 * Checks that the keyed PriorityQueue polls in ascending key order after one entry is removed and
 * another's key is lowered, and that it gives null once empty.
 */
package ch.selsatro.smood.util.heap.priorityQueue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PriorityQueueTest {

	@Test
	void pollsInOrderOfKeysAfterRemoveAndChangeKey() {
		PriorityQueue<String, Integer> queue = new PriorityQueue<>();
		int[] keys = { 5, 1, 9, 3, 7, 2, 8 };
		for (int key : keys) {
			queue.add("o" + key, key);
		}
		queue.remove("o3");
		// Key 0 is below every other key, so o9 moves from last to first.
		queue.changeKey("o9", 0);
		// Seven entries minus the removed o3 leave six.
		assertEquals(6, queue.size());
		List<String> polled = new ArrayList<>();
		while (!queue.isEmpty()) {
			polled.add(queue.poll());
		}
		assertEquals(List.of("o9", "o1", "o2", "o5", "o7", "o8"), polled);
		// Polling an empty queue gives null rather than throwing.
		assertNull(queue.poll());
		assertTrue(queue.isEmpty());
	}
}
