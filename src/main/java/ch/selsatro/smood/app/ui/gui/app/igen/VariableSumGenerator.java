/*
 * Declares an empty final class with no members or behavior.
 */
package ch.selsatro.smood.app.ui.gui.app.igen;

public final class VariableSumGenerator {
}
