package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "ReasonType" (see TillData). */
public class ReasonTypeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String reasonType = null;
  public String old_reasonType = null;

  /** The server class of the till ReasonType (".ReasonType" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.ReasonType";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
