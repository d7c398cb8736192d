package uk.co.calvanex.system.error;

/**
 * The operator cancelled the input the program was waiting for.
 */
public class PosUserAbort extends PosException
{
  private static final long serialVersionUID = 1L;

  public PosUserAbort()
  {
    super("User abort");
  }

  public PosUserAbort(String message)
  {
    super(message);
  }
}
