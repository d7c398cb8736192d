package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Acquirer" (see TillData). */
public class AcquirerData extends TillData
{
  private static final long serialVersionUID = 1L;

  public Integer acquirerId = null;
  public Integer old_acquirerId = null;

  /** The server class of the till Acquirer (".Acquirer" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Acquirer";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
