package uk.co.calvanex.system.error;

/**
 * The data server (or another remote part) could not be reached; lookups fall back to their
 * offline cache when they get one.
 */
public class NetworkException extends VException
{
  private static final long serialVersionUID = 1L;

  public NetworkException()
  {
    super();
  }

  public NetworkException(String message)
  {
    super(message);
  }

  public NetworkException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
