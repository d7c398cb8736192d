package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "PanelGroup" (see TillData). */
public class PanelGroupData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal id = null;
  public java.math.BigDecimal old_id = null;
  public String name = null;
  public String old_name = null;

  /** The server class of the till panel group (".PanelGroup" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.PanelGroup";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
