/*
 * Defines how one problem's solution converts to another's: declared source and destination
 * classes, the conversion itself, and the parameters it reads.
 */
package ch.selsatro.smood.app.ui.gui.app.interpret;

import ch.selsatro.commons.Describeable;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.Map;
import java.util.Set;

public interface Interpreter<A, B> extends Describeable {

  Class<? extends A> getSource();

  Class<? extends B> getDestination();

  B interprete(A source, Map<String, ?> params) throws Exception;

  Set<ComparableParameter<?>> getComparableParameters();

}
