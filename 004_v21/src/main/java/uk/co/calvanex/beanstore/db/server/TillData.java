package uk.co.calvanex.beanstore.db.server;

import java.math.BigDecimal;

/**
 * Change row of the till database for "Till" (see uk.co.calvanex.beanstore.posbase.server.TillData,
 * the base of the till rows, whose name it shares): a till by its number in its store.
 */
public class TillData extends uk.co.calvanex.beanstore.posbase.server.TillData
{
  private static final long serialVersionUID = 1L;

  public String tillNumber = null;
  public String old_tillNumber = null;
  public BigDecimal storeId = null;
  public BigDecimal old_storeId = null;

  /** The server class of the till (".Till" names no corporate row; its row class is this one). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.db.Till";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
