package ch.selsatro.smood.oa;

/**
 * The class provides a record of a score together with a variable
 * <code>V</code> and the value <code>T</code> of the variable.
 * 
 * 
 * @param <S>
 *            the type of the score. The object must be comparable.
 * @param <V>
 *            the index set of the point.
 * @param <T>
 *            the type of the value
 */
public final class ScoreRecord<S extends Object & Comparable<S>, V, T> implements Comparable<ScoreRecord<S, V, T>> {
	private final S score;
	private final V variable;
	private final T variableValue;

	public ScoreRecord(S score, V variable, T variableValue) {
		this.score = score;
		this.variable = variable;
		this.variableValue = variableValue;
	}

	public S getScore() {
		return score;
	}

	public V getVariable() {
		return variable;
	}

	public T getVariableValue() {
		return variableValue;
	}

	@Override
	public int compareTo(ScoreRecord<S, V, T> object) {
		// Records are ordered by score only, so two records with equal scores compare as 0 even if
		// their variables differ. A null score throws.
		return score.compareTo(object.getScore());
	}
}
