package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "KeyMember" (see TillData). */
public class KeyMemberData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal id = null;
  public java.math.BigDecimal old_id = null;

  /** The server class of the till key member (".KeyMember" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.KeyMember";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
