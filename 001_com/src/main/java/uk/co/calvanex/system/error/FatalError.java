package uk.co.calvanex.system.error;

/**
 * A failure the component cannot carry on from (a lost database, a broken cache file): unchecked,
 * so it passes up to the instance that started the work.
 */
public class FatalError extends Error
{
  private static final long serialVersionUID = 1L;

  public FatalError(String message)
  {
    super(message);
  }

  public FatalError(Throwable cause)
  {
    super(cause == null ? null : cause.toString(), cause);
  }

  public FatalError(String message, Throwable cause)
  {
    super(message, cause);
  }
}
