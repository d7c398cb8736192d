package uk.co.calvanex.system.error;

/**
 * The framework's checked exception: every service call that can fail throws it (or a subclass).
 */
public class VException extends Exception
{
  private static final long serialVersionUID = 1L;

  public VException()
  {
    super();
  }

  public VException(String message)
  {
    super(message);
  }

  public VException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public VException(Throwable cause)
  {
    super(cause == null ? null : cause.toString(), cause);
  }
}
