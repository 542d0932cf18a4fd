/*
 * Declares a Point-to-Point interpreter with Point as both source and destination class, no
 * parameters and a fixed description; both its instance interprete and its static generic
 * interprete return null without reading any input.
 */
package ch.selsatro.smood.app.ui.gui.app.interpret;

import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
public class IndependetSetAsBooleanInterpreter implements Interpreter<Point, Point> {

  @Override
  public String getDescription() {
    return "interpretes an Maximal Independet Set soltion as a k-SAT solution";
  }

  @Override
  public Set<ComparableParameter<?>> getComparableParameters() {
    // An empty set matches the fact that interprete reads nothing from params.
    return new HashSet<ComparableParameter<?>>();
  }

  @Override
  public Class<? extends Point> getDestination() {
    return Point.class;
  }

  @Override
  public Class<? extends Point> getSource() {
    return Point.class;
  }

  @Override
  public Point interprete(final Point source, final Map<String, ?> params) throws Exception {
    return null;
  }

  public static final <V extends Comparable<V>> Point<V, Boolean> interprete() {
    return null;
  }

}
