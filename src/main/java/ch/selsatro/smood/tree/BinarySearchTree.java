/*
 * Binary search tree over comparable keys: smaller keys go to the left subtree, larger ones to the
 * right, and equal keys are dropped, so each key appears once. Lookup and insertion recurse down
 * the child links of BinaryTree and cast each child back to this type.
 */
package ch.selsatro.smood.tree;

import ch.selsatro.commons.error.ExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinarySearchTree<K extends Comparable<K>> extends BinaryTree {

  private static final Logger LOGGER = LoggerFactory.getLogger(BinarySearchTree.class);

  private final K key;

  public BinarySearchTree(K key) {
    this.key = key;
  }

  public final K getKey() {
    return key;
  }

  @SuppressWarnings("unchecked")
  public final boolean hasKey(K key) {
    // compareTo only guarantees the sign, so normalize it to -1, 0 or 1
    switch (Integer.signum(this.getKey().compareTo(key))) {
      // This key is larger than the searched one, so only the left subtree can hold it.
      case (1):
        if (getLeftChild() != null) {
          // The cast needs every child to be a BinarySearchTree; a plain BinaryTree set through
          // setLeftChild would throw ClassCastException.
          return ((BinarySearchTree<K>) getLeftChild()).hasKey(key);
        } else {
          return false;
        }
      case (-1):
        if (getRightChild() != null) {
          return ((BinarySearchTree<K>) getRightChild()).hasKey(key);
        } else {
          return false;
        }
      case (0):
        return true;
      // Not reachable, as signum returns only -1, 0 or 1.
      default:
        throw ExceptionFactory.throwAssertionError("", LOGGER);
    }
  }

  @SuppressWarnings("unchecked")
  public final void insert(K key) {
    int comparision = key.compareTo(getKey());
    // A duplicate key leaves the tree unchanged.
    if (comparision == 0) {
      return;
    } else if (comparision < 0) {
      if (this.getLeftChild() != null) {
        ((BinarySearchTree<K>) this.getLeftChild()).insert(key);
      } else {
        this.setLeftChild(new BinarySearchTree<K>(key));
      }
    } else {
      if (this.getRightChild() != null) {
        ((BinarySearchTree<K>) this.getRightChild()).insert(key);
      } else {
        this.setRightChild(new BinarySearchTree<K>(key));
      }
    }
  }

  @Override
  public String toString() {
    @SuppressWarnings("unchecked")
    String leftTreeString = (this.getLeftChild() != null)
        ? new StringBuilder("(").append(((BinarySearchTree<K>) this.getLeftChild()).toString())
            .append(")").toString()
        : "";
    @SuppressWarnings("unchecked")
    String rightTreeString = (this.getRightChild() != null)
        ? new StringBuilder("(").append(((BinarySearchTree<K>) this.getRightChild()).toString())
            .append(")").toString()
        : "";
    // Each child's text gets an extra pair of parentheses, e.g. root 5 with a left leaf 3 gives
    // "(((3))5)".
    return new StringBuilder("(").append(leftTreeString).append(this.key.toString())
        .append(rightTreeString).append(")").toString();
  }
}
