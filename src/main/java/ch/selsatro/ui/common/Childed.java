package ch.selsatro.ui.common;

import java.util.List;

/**
 * an element with children.
 */
public interface Childed<C> {

	/**
	 * For ChildedGuiElement this is the live list that new elements add themselves to.
	 */
	List<C> getChildren();
}
