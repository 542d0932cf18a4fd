/*
 * Binary tree node that keeps its two children in a fixed two-slot list, index 0 for left and 1
 * for right, with null marking an absent child. Setting a child also points that child's parent at
 * this node, which the parent-walking methods of AbstractTree rely on.
 */
package ch.selsatro.smood.tree;

import java.util.ArrayList;
import java.util.List;

public class BinaryTree extends AbstractTree {

  private final List<BinaryTree> children = new ArrayList<BinaryTree>(2);

  /**
   * Both slots are filled with null up front so that get and set on indices 0 and 1 work without
   * bounds errors.
   */
  public BinaryTree() {
    children.add(null);
    children.add(null);
  }

  private static int LEFT = 0;
  private static int RIGHT = 1;

  public final BinaryTree getLeftChild() {
    return children.get(LEFT);
  }

  public final BinaryTree getRightChild() {
    return children.get(RIGHT);
  }

  public void setLeftChild(BinaryTree leftChild) {
    children.set(LEFT, leftChild);
    if (leftChild != null) {
      leftChild.setParent(this);
    }
  }

  public void setRightChild(BinaryTree rightChild) {
    children.set(RIGHT, rightChild);
    if (rightChild != null) {
      rightChild.setParent(this);
    }
  }

  final boolean isLeave() {
    if ((this.getLeftChild() == null) && (this.getRightChild() == null)) {
      return true;
    } else {
      return false;
    }
  }

  final boolean isLeftChild() {
    if (!hasParent()) {
      return false;
    }
    // Compares by identity, not by equals.
    if (((BinaryTree) getParent()).getLeftChild() == this) {
      return true;
    } else {
      return false;
    }
  }

  final boolean isRightChild() {
    if (!hasParent()) {
      return false;
    }
    if (((BinaryTree) getParent()).getRightChild() == this) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final int getOrder() {
    return 2;
  }

  @Override
  public List<? extends BinaryTree> getChildren() {
    // Returns the backing list itself, null slots included.
    return children;
  }

  /**
   * Counts all descendants, not just direct children: a node with two leaf children gives 2, and a
   * leaf gives 0.
   */
  final int numberOfChildren() {
    int counter = 0;
    if (this.getLeftChild() != null) {
      counter += 1 + this.getLeftChild().numberOfChildren();
    }
    if (this.getRightChild() != null) {
      counter += 1 + this.getRightChild().numberOfChildren();
    }
    return counter;
  }

  /**
   * Both children go through the setters, so their parent links are set again after the swap.
   */
  protected void swapLeaves() {
    BinaryTree oldLeftChild = getLeftChild();
    BinaryTree oldRightChild = getRightChild();
    setLeftChild(oldRightChild);
    setRightChild(oldLeftChild);
  }

}
