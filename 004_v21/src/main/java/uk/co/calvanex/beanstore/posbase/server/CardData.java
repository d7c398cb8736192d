package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "Card" (see TillData). */
public class CardData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal id = null;
  public BigDecimal old_id = null;

  /** The server class of the till Card (".Card" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Card";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
