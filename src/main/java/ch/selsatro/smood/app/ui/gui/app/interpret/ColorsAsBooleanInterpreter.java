/*
 * Turns a Color[] coloring into a Boolean[] SAT assignment by delegating to
 * SatToColoringTransformator2.interpreteSolution, passing the variable count read from the
 * parameter map.
 */
package ch.selsatro.smood.app.ui.gui.app.interpret;

import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.trans.SatToColoringTransformator2;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ColorsAsBooleanInterpreter implements Interpreter<Color[], Boolean[]> {

  @Override
  public Class<Color[]> getSource() {
    return Color[].class;
  }

  @Override
  public Class<Boolean[]> getDestination() {
    return Boolean[].class;
  }

  public Interpreter<?, ?> getAssociatedInterpreter() {
    return this;
  }

  @Override
  public Boolean[] interprete(final Color[] coloringSolution, final Map<String, ?> params) throws Exception {
    // This key literal must equal the one declared in getComparableParameters, since it is
    // repeated rather than shared through a constant; a non-Integer value fails the cast.
    return SatToColoringTransformator2.interpreteSolution(coloringSolution, (Integer) params.get("${number.of} ${variables}"));
  }

  @Override
  public String getDescription() {
    return "interpretes a solution of the Minimal Coloring Problem as one of a k-SAT problem";
  }

  @Override
  public Set<ComparableParameter<?>> getComparableParameters() {
    final Set<ComparableParameter<?>> params = new HashSet<ComparableParameter<?>>();
    // Declares the single Integer parameter that interprete reads.
    params.add(new ComparableParameter<Integer>("${number.of} ${variables}", Integer.class, 1, null));
    return params;
  }
}
