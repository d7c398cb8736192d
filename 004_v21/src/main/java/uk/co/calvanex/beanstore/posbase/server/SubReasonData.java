package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "SubReason" (see TillData). */
public class SubReasonData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String reasonType = null;
  public String old_reasonType = null;

  public String reasonCode = null;
  public String old_reasonCode = null;

  public String subReasonCode = null;
  public String old_subReasonCode = null;

  /** The server class of the till SubReason (".SubReason" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.SubReason";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
