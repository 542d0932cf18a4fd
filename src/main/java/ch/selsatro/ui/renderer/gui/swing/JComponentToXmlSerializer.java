/*
 * Recursively writes a container tree as XML-like text. Each component becomes one element named
 * by its simple class name. Preferred size and alignment become attributes only when they are
 * nonzero, and the layout becomes an attribute only when it is non-null. A JLabel's text becomes
 * the element content, and the children are nested in order.
 */
package ch.selsatro.ui.renderer.gui.swing;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

/**
 * serializes a swing component to an XML String.
 */
public class JComponentToXmlSerializer {

	public static String serialize(Container container) {
		StringBuilder sb = new StringBuilder();

		sb.append("<");
		sb.append(container.getClass().getSimpleName());

		// A zero value counts as unset and is left out.
		if (container.getPreferredSize().getWidth() != 0.) {
			sb.append(" width=\"");
			sb.append(container.getPreferredSize().getWidth());
			sb.append("\"");
		}
		if (container.getPreferredSize().getHeight() != 0.) {
			sb.append(" height=\"");
			sb.append(container.getPreferredSize().getHeight());
			sb.append("\"");
		}

		if (container.getAlignmentX() != 0.f) {
			sb.append(" alignmentX=\"");
			sb.append(container.getAlignmentX());
			sb.append("\"");
		}
		if (container.getAlignmentY() != 0.f) {
			sb.append(" alignmentY=\"");
			sb.append(container.getAlignmentY());
			sb.append("\"");
		}

		if (container.getLayout() != null) {
			sb.append(" layout=\"");
			sb.append(container.getLayout().getClass().getSimpleName());
			sb.append("\"");
		}

		sb.append(">");

		if (container instanceof JLabel) {
			JLabel jLabel = (JLabel) container;
			sb.append(jLabel.getText());
		}

		for (Component child : container.getComponents()) {
			// Each child is cast to Container; Swing JComponents are Containers, so the recursion
			// covers their whole subtree.
			sb.append(serialize((Container) child));
		}

		sb.append("</");
		sb.append(container.getClass().getSimpleName());
		sb.append(">");

		return sb.toString();

	}
}
