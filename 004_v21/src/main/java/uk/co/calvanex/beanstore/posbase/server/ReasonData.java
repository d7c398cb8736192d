package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Reason" (see TillData). */
public class ReasonData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String reasonType = null;
  public String old_reasonType = null;

  public String reasonCode = null;
  public String old_reasonCode = null;

  /** The server class of the till Reason (".Reason" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Reason";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
