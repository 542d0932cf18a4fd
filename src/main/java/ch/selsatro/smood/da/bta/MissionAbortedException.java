package ch.selsatro.smood.da.bta;

/**
 * Exception indicating that the mission has been aborted by an other algorithm.
 */
public class MissionAbortedException extends Exception
{

	/**
	 * Checked, so every solver method that can be aborted has to declare it.
	 */
	public MissionAbortedException()
	{
		super();
	}

	public MissionAbortedException(final String message,
			final Throwable throwable)
	{
		super(message, throwable);
	}

	public MissionAbortedException(final String message)
	{
		super(message);
	}

	public MissionAbortedException(final Throwable throwable)
	{
		super(throwable);
	}

}
