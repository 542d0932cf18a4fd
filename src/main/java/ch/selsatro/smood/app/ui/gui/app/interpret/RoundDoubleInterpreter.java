/*
 * Converts one Point by delegating to IntegerProgramming.roundValues, with Point as declared
 * source and destination; it needs no parameters, so its parameter set is empty and params goes
 * unread.
 */
package ch.selsatro.smood.app.ui.gui.app.interpret;

import ch.selsatro.smood.math.IntegerProgramming;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RoundDoubleInterpreter implements Interpreter<Point, Point> {

  @Override
  public Class<Point> getSource() {
    return Point.class;
  }

  @Override
  public Class<Point> getDestination() {
    return Point.class;
  }

  public Interpreter<?, ?> getAssociatedInterpreter() {
    return this;
  }

  @Override
  public Point interprete(final Point lpSolution, final Map<String, ?> params) throws Exception {
    // Differs from LPAsBooleanInterpreter only in this delegate call and in the description text.
    return IntegerProgramming.roundValues(lpSolution);
  }

  @Override
  public String getDescription() {
    return "interpretes a solution of a Linear Programm as one of a Integer Linear Problem problem";
  }

  @Override
  public Set<ComparableParameter<?>> getComparableParameters() {
    return new HashSet<ComparableParameter<?>>();
  }
}
