/*
 * Tree node linked upward by one parent reference; subclasses supply children and order, while
 * height and root come from walking parents upward.
 */
package ch.selsatro.smood.tree;

import java.util.List;

public abstract class AbstractTree {
	
	private AbstractTree parent = null;
	
	public final boolean hasParent() {
		if (getParent() != null) {
			return true;
		}
		return false;
	}
	
	public final AbstractTree getParent() {
		return this.parent;
	}
	
	public void setParent(AbstractTree parent) {
		this.parent = parent;
	}
	
	public abstract int getOrder();
	
	public abstract List<? extends AbstractTree> getChildren();
	
	/**
	 * Counts the nodes on the path up to the root, this one included, so a root gives 1 and its
	 * child gives 2.
	 */
	public final int getHeight() {
		int height = 1;
		AbstractTree tree = this;
		while (tree.hasParent()) {
			height++;
			tree = tree.getParent();
		}
		return height;
	}
	
	public final AbstractTree getRoot() {
		AbstractTree tree = this;
		while (tree.hasParent()) {
			tree = tree.getParent();
		}
		return tree;
	}

}
