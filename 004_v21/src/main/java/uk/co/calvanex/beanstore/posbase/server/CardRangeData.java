package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "CardRange" (see TillData). */
public class CardRangeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal id = null;
  public BigDecimal old_id = null;

  public String lowerCardNo = null;
  public String old_lowerCardNo = null;

  public String upperCardNo = null;
  public String old_upperCardNo = null;

  /** The server class of the till CardRange (".CardRange" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.CardRange";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
