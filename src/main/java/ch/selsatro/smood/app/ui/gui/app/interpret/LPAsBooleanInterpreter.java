/*
 * Converts one Point by delegating to IntegerProgramming.interpreteAsBoolean; it reads no
 * parameters, declares an empty parameter set, and reports Point as both source and destination
 * class.
 */
package ch.selsatro.smood.app.ui.gui.app.interpret;

import ch.selsatro.smood.math.IntegerProgramming;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LPAsBooleanInterpreter implements Interpreter<Point, Point> {

  @Override
  public Class<Point> getSource() {
    return Point.class;
  }

  @Override
  public Class<Point> getDestination() {
    return Point.class;
  }

  /**
   * Returns this same instance; the method is not part of the Interpreter interface.
   */
  public Interpreter<?, ?> getAssociatedInterpreter() {
    return this;
  }

  @Override
  public Point interprete(Point lpSolution, Map<String, ?> params) throws Exception {
    // The params map is never read, so it may be empty or null.
    return IntegerProgramming.interpreteAsBoolean(lpSolution);
  }

  @Override
  public String getDescription() {
    return "interpretes a solution of a Linear Programm as one of a k-SAT problem";
  }

  @Override
  public Set<ComparableParameter<?>> getComparableParameters() {
    return new HashSet<ComparableParameter<?>>();
  }
}
