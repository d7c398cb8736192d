package uk.co.calvanex.system.error;

/**
 * A failure inside a POS/server component. The detail is the exception that caused it, if any.
 */
public class PosException extends VException
{
  private static final long serialVersionUID = 1L;

  public PosException()
  {
    super();
  }

  public PosException(String message)
  {
    super(message);
  }

  public PosException(String message, Throwable detail)
  {
    super(message, detail);
  }

  /** The exception this one wraps, or null. */
  public Throwable getDetail()
  {
    return getCause();
  }
}
