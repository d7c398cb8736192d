package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Store" (see TillData). */
public class StoreData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal id = null;
  public java.math.BigDecimal old_id = null;

  /** The server class of the till store (".Store" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Store";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
