/*
 * Builds random SAT instances, optionally planted with random Boolean assignments that every
 * generated clause must satisfy, so those assignments are known solutions. The convenience entry
 * points name variables a, b, c, ... via toString26, draw random solutions over them and pass
 * everything on to the generic planted generators. Clauses are collected in HashSets, so duplicate
 * draws are absorbed and the loops keep drawing until the requested count of distinct clauses
 * exists. The planted variants sample clauses by rejection and afterwards re-check each solution
 * against the finished SatProblem, throwing an AssertionError through ExceptionFactory if one
 * fails.
 */
package ch.selsatro.smood.igen.random;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.igen.structured.StringGenerators;
import ch.selsatro.smood.math.Combinatorics;
import ch.selsatro.smood.point.ArrayPoint;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.prop.PropertiesContainer;
import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RandomSatGenerator {

  private static final Logger LOGGER = LoggerFactory.getLogger(RandomSatGenerator.class);

  /**
   * Shared unseeded generator for the values drawn directly in this class, so results differ from
   * run to run.
   */
  private static final Random rg = new Random();

  /**
   * When true, randomSolution keeps redrawing until more than half of the values are true.
   */
  private static boolean withPostivization = false;

  public final static SatProblem<String> randomSatInstanceWithSolutions(final int numberOfSolutions,
      final int numberOfVariables, final int numberOfClauses, final int clauseLength) {
    List<String> variables = new ArrayList<String>(numberOfVariables);
    // Names are toString26 of 0..n-1, e.g. 3 variables give a, b, c, and 27 variables end with ba.
    for (int i = 0; i < numberOfVariables; i++) {
      variables.add(StringGenerators.toString26(i));
    }
    // The LinkedHashSet keeps the list's order while each solution is filled variable by variable.
    Point[] solutions = randomSolutions(numberOfSolutions, new LinkedHashSet<String>(variables));
    // Passing false forbids clause length 0.
    return randomSatInstanceWithSolutions(solutions, variables, numberOfClauses, clauseLength, false);
  }

  public final static SatProblem<String> randomMixedSatInstanceWithSolutions(final int numberOfSolutions,
      final int numberOfVariables, final int numberOfClauses, final int clauseLength) {
    List<String> variables = new ArrayList<String>(numberOfVariables);
    for (int i = 0; i < numberOfVariables; i++) {
      variables.add(StringGenerators.toString26(i));
    }
    Point[] solutions = randomSolutions(numberOfSolutions, new LinkedHashSet<String>(variables));
    // Passing false makes every clause length fall in 1..clauseLength.
    return randomMixedSatInstanceWithSolutions(solutions, variables, numberOfClauses, clauseLength, false);
  }

  /**
   * Counts the true entries, e.g. {true, false, true} gives 2.
   */
  private static int crossSum(boolean[] value) {
    int sum = 0;
    for (boolean element : value) {
      if (element) {
        sum++;
      }
    }
    return sum;
  }

  private static void negateBoolean(boolean[] value) {
    // Flips every entry in place, so the caller's array is changed.
    for (int i = 0; i < value.length; i++) {
      value[i] = !value[i];
    }
  }

  @Deprecated
  public final static boolean[] randomSolution(final int numberOfVariables) {
    boolean[] result = new boolean[numberOfVariables];
    do {
      for (int i = 0; i < numberOfVariables; i++) {
        result[i] = rg.nextBoolean();
      }
    } while (withPostivization && (crossSum(result) <= (result.length / 2.)));
    return result;
  }

  public final static Point<Integer, Boolean>[] randomSolutions(final int numberOfSolutions, final int numberOfVariables) {
    ArrayPoint[] result = new ArrayPoint[numberOfSolutions];
    for (int i = 0; i < numberOfSolutions; i++) {
      // Each solution wraps its own random array from ArrayFactory.
      result[i] = new ArrayPoint(ArrayFactory.createRandomBooleanArray(numberOfVariables));
    }
    return result;
  }

  public final static <V> Point<V, Boolean>[] randomSolutions(final int numberOfSolutions, final Set<V> variables) {
    Point[] result = new Point[numberOfSolutions];
    for (int i = 0; i < numberOfSolutions; i++) {
      Point<V, Boolean> solution = new MapPoint<V, Boolean>();
      // Every solution assigns one random value to each variable, in the set's iteration order.
      for (V variable : variables) {
        solution.setValue(variable, rg.nextBoolean());
      }
      result[i] = solution;
    }
    return result;
  }

  public final static SatProblem<Integer> randomSatInstance(final int numberOfVariables, final int numberOfClauses,
      final int clauseLength, final boolean withEmptyClause) {
    // Length 0 is accepted only when withEmptyClause is true.
    if (!withEmptyClause && clauseLength == 0) {
      throw ExceptionFactory
          .throwAssertionError("clause length must be positive (instead of " + clauseLength + ')', LOGGER);
    }
    // The length is capped at the variable count, e.g. 3 variables allow clauses of at most 3
    // literals.
    if (clauseLength > numberOfVariables) {
      throw ExceptionFactory.throwIllegalArgumentException("clause length can't be bigger than the "
          + PropertiesContainer.getTextForKey("${number.of} ${variables}") + "! (would be tautology)", LOGGER);
    }
    // Without this bound the loop below could never reach numberOfClauses distinct clauses and
    // would not end.
    double maxClauses = Combinatorics.numberOfPossibleClauses(numberOfVariables, clauseLength);
    if (numberOfClauses > maxClauses) {
      throw ExceptionFactory.throwAssertionError("with clause length " + clauseLength + " only " + maxClauses
          + " clauses are allowed!", LOGGER);
    }
    Set<Clause<Integer>> clauseSet = new HashSet<Clause<Integer>>(numberOfClauses);
    // Duplicate draws leave the set size unchanged, so the loop runs until numberOfClauses
    // distinct clauses exist.
    while (clauseSet.size() < numberOfClauses) {
      clauseSet.add(RandomClauseGenerator.randomClause(numberOfVariables, clauseLength));
    }
    return new SatProblem<Integer>(clauseSet);
  }

  public final static <V extends Comparable<V>> SatProblem<V> randomSatInstanceWithSolutions(final Point<V, Boolean>[] solutions,
      final List<V> variables, final int numberOfClauses, final int clauseLength, final boolean withEmptyClause) {
    if (!withEmptyClause && clauseLength == 0) {
      throw ExceptionFactory.throwIllegalArgumentException("clause length must be positive (instead of "
          + clauseLength + ')', LOGGER);
    }
    if (clauseLength > variables.size()) {
      throw ExceptionFactory.throwIllegalArgumentException("clause length (" + clauseLength
          + ") can't be bigger than the " + PropertiesContainer.getTextForKey("${number.of} ${variables}") + "("
          + variables.size() + ")! (would be tautology)", LOGGER);
    }
    double maxClauses = Combinatorics.numberOfPossibleClauses(variables.size(), clauseLength);
    if (numberOfClauses > maxClauses) {
      throw ExceptionFactory.throwIllegalArgumentException("with clause length " + clauseLength + " only " + maxClauses
          + " clauses are allowed!", LOGGER);
    }
    for (Point<V, Boolean> element : solutions) {
      // Checked only when Java assertions are enabled; every solution must cover as many variables
      // as the list holds.
      assert element.getNumberOfVariables() == variables.size() : "there's an inconsistency with the length of the solutions!";
    }
    Set<Clause<V>> clauseSet = new HashSet<Clause<V>>(numberOfClauses);
    while (clauseSet.size() < numberOfClauses) {
      Clause<V> newClause = null;
      // Rejection sampling: a clause not satisfied by the solutions is discarded and redrawn,
      // which keeps every solution feasible; the fewer clauses qualify, the longer this takes.
      do {
        newClause = RandomClauseGenerator.randomClause(variables, clauseLength);
      } while (!newClause.isSatisfied(solutions));

      // A qualifying clause that is already present leaves the size unchanged, and the outer loop
      // simply draws again.
      clauseSet.add(newClause);
    }
    if (clauseSet.size() != numberOfClauses) {
      throw ExceptionFactory.throwAssertionError("mismatch: " + clauseSet.size() + " vs. " + numberOfClauses, LOGGER);
    }
    SatProblem<V> satProblem = new SatProblem<V>(clauseSet);
    if (satProblem.getNumberOfConstraints() != numberOfClauses) {
      throw ExceptionFactory.throwAssertionError("mismatch: " + satProblem.getNumberOfConstraints() + " vs. "
          + numberOfClauses, LOGGER);
    }
    // Final self-check: each planted solution must satisfy the assembled problem.
    for (Point<V, Boolean> solution : solutions) {
      if (!satProblem.isFeasible(solution)) {
        throw ExceptionFactory.throwAssertionError("satisfiable problem is not satisfiable!", LOGGER);
      }
    }
    return satProblem;
  }

  public final static SatProblem<Integer> randomMixedSatInstance(final int numberOfVariables, final int numberOfClauses,
      final int clauseLength, final boolean withEmptyClause) {
    if (!withEmptyClause && clauseLength == 0) {
      throw ExceptionFactory.throwIllegalArgumentException("clause length must be positive (instead of "
          + clauseLength + ')', LOGGER);
    }
    if (clauseLength > numberOfVariables) {
      throw ExceptionFactory.throwIllegalArgumentException("clause length can't be bigger than the "
          + PropertiesContainer.getTextForKey("${number.of} ${variables}") + "! (would be tautology)", LOGGER);
    }
    Combinatorics.numberOfPossibleClauses(numberOfVariables, clauseLength);
    Set<Clause<Integer>> clauseSet = new HashSet<Clause<Integer>>(numberOfClauses);
    while (clauseSet.size() < numberOfClauses) {
      // With clauseLength 3, withEmptyClause true gives nextInt(4), so 0..3; otherwise 1 +
      // nextInt(3) gives 1..3.
      int localClauseLength = withEmptyClause ? rg.nextInt(clauseLength + 1) : 1 + rg.nextInt(clauseLength);
      clauseSet.add(RandomClauseGenerator.randomClause(numberOfVariables, localClauseLength));
    }
    return new SatProblem<Integer>(clauseSet);
  }

  public final static <V extends Comparable<V>> SatProblem<V> randomMixedSatInstanceWithSolutions(final Point<V, Boolean>[] solutions,
      final List<V> variables, final int numberOfClauses, final int clauseLength, final boolean withEmptyClause) {
    if (!withEmptyClause && clauseLength == 0) {
      throw ExceptionFactory.throwAssertionError("clause length must be positive (instead of " + clauseLength + ')',
          LOGGER);
    }
    if (clauseLength > variables.size()) {
      throw ExceptionFactory.throwIllegalArgumentException("clause length can't be bigger than the "
          + PropertiesContainer.getTextForKey("${number.of} ${variables}") + "! (would be tautology)", LOGGER);
    }
    Set<Clause<V>> clauseSet = new HashSet<Clause<V>>(numberOfClauses);
    // Each pass adds exactly one clause, because the inner loop rejects both duplicates and
    // clauses not satisfied by the solutions.
    for (int i = 0; i < numberOfClauses; i++) {
      Clause<V> newClause = null;
      do {
        // The length is redrawn on every attempt, so a rejected try does not fix the length of the
        // next one.
        int localClauseLength = withEmptyClause ? rg.nextInt(clauseLength + 1) : 1 + rg.nextInt(clauseLength);
        newClause = RandomClauseGenerator.randomClause(variables, localClauseLength);
      } while (clauseSet.contains(newClause) || !newClause.isSatisfied(solutions));

      clauseSet.add(newClause);
    }
    SatProblem<V> satProblem = new SatProblem<V>(clauseSet);
    // Confirms that the problem kept all numberOfClauses clauses.
    if (satProblem.getNumberOfConstraints() != numberOfClauses) {
      throw ExceptionFactory.throwAssertionError("mismatch: " + satProblem.getNumberOfConstraints() + " vs. "
          + numberOfClauses, LOGGER);
    }
    for (Point<V, Boolean> solution : solutions) {
      if (!satProblem.isFeasible(solution)) {
        // The message carries the whole problem and the count of satisfied constraints for
        // diagnosis.
        throw ExceptionFactory.throwAssertionError(satProblem.toString() + " is not satisfiable with the must solution "
            + solution + ". #satisfied constraints: " + satProblem.countSatisfiedConstraints(solution), LOGGER);
      }
    }
    return satProblem;
  }

}
