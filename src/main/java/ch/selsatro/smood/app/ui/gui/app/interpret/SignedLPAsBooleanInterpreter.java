/*
 * Converts one Point by delegating to IntegerProgramming.interpreteAsBoolean3, with Point as
 * declared source and destination and no parameters read.
 */
package ch.selsatro.smood.app.ui.gui.app.interpret;

import ch.selsatro.smood.math.IntegerProgramming;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SignedLPAsBooleanInterpreter implements Interpreter<Point, Point> {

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
  public Point interprete(Point lpSolution, Map<String, ?> params) throws Exception {
    // Any non-null argument passes this test because of its declared type; a null one fails it,
    // and the else branch then throws NullPointerException from getClass instead of the
    // UnsupportedOperationException.
    if (lpSolution instanceof Point) {
      return IntegerProgramming.interpreteAsBoolean3(lpSolution);
    } else {
      throw new UnsupportedOperationException(lpSolution.getClass().toString());
    }
  }

  @Override
  public String getDescription() {
    return "interpretes a solution of a Linear Programm as one of a k-SAT problem by signum function";
  }

  @Override
  public Set<ComparableParameter<?>> getComparableParameters() {
    return new HashSet<ComparableParameter<?>>();
  }
}
