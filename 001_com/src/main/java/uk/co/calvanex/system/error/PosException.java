package uk.co.calvanex.system.error;

/**
 * The framework's exception: a failure inside a component (unchecked, so it passes through the
 * services to the instance's caller). The detail is the exception that caused it, if any.
 */
public class PosException extends RuntimeException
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
