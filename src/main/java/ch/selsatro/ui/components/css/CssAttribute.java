/*
 * An immutable pair of a CSS property name and its value, both kept as the strings given to the
 * constructor.
 */
package ch.selsatro.ui.components.css;

/**
 * one CSS declaration: name and value.
 */
public class CssAttribute {

	private final String attributeName;
	private final String attributeValue;

	public CssAttribute(String attributeName, String attributeValue) {
		this.attributeName = attributeName;
		this.attributeValue = attributeValue;
	}

	public final String getAttributeName() {
		return attributeName;
	}

	public final String getAttributeValue() {
		return attributeValue;
	}
}
