/*
 * Turns a Boolean[] SAT assignment into a Color[] coloring by delegating to
 * ColoringToSatTransformator.interpreteSatSolution, with the number of colors read from the
 * parameter map. getComparableParameters declares that one Integer parameter under the same key
 * that interprete looks up.
 */
package ch.selsatro.smood.app.ui.gui.app.interpret;

import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.trans.ColoringToSatTransformator;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BooleanAsColorsInterpreter implements Interpreter<Boolean[], Color[]> {

  /**
   * Serves both as the declared parameter name and as the map key; a value stored under it that is
   * not an Integer makes the cast in interprete throw ClassCastException.
   */
  public static final String NUMBER_OF_COLORS = "${number.of} ${colors}";

  @Override
  public Class<Boolean[]> getSource() {
    return Boolean[].class;
  }

  @Override
  public Class<Color[]> getDestination() {
    return Color[].class;
  }

  public Interpreter<?, ?> getAssociatedInterpreter() {
    return this;
  }

  @Override
  public Color[] interprete(final Boolean[] satSolution, final Map<String, ?> params) throws Exception {
    return ColoringToSatTransformator.interpreteSatSolution(satSolution, (Integer) params.get(NUMBER_OF_COLORS));
  }

  @Override
  public String getDescription() {
    return "interpretes a solution of the k-SAT problem as one of a Minimal Coloring Problem";
  }

  @Override
  public Set<ComparableParameter<?>> getComparableParameters() {
    final Set<ComparableParameter<?>> params = new HashSet<ComparableParameter<?>>();
    params.add(new ComparableParameter<Integer>(NUMBER_OF_COLORS, Integer.class, 1, null));
    return params;
  }
}
