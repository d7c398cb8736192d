package uk.co.calvanex.beanstore.posbase.server;

import uk.co.calvanex.util.LocalTimestamp;

/** Change row of the till database for "Price" (see TillData). */
public class PriceData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String pluSkuCode = null;
  public String old_pluSkuCode = null;
  public LocalTimestamp effDateTime = null;
  public LocalTimestamp old_effDateTime = null;
  public String priceCode = null;
  public String old_priceCode = null;
  public String priceBand = null;
  public String old_priceBand = null;
  public java.math.BigDecimal price = null;
  public java.math.BigDecimal old_price = null;

  /** The server class of the till price (".Price" is the corporate PRICE). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Price";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
