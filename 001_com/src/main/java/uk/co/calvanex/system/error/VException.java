package uk.co.calvanex.system.error;

/**
 * A failed service call (a lookup, the data server, a setting): every service method may throw
 * it or a subclass.
 */
public class VException extends PosException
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
