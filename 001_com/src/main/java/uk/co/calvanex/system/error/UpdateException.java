package uk.co.calvanex.system.error;

/**
 * An update or delete found no row to change (deleted, or changed since it was read).
 */
public class UpdateException extends VException
{
  private static final long serialVersionUID = 1L;

  public UpdateException()
  {
    super();
  }

  public UpdateException(String message)
  {
    super(message);
  }

  public UpdateException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
