package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Sku" (see TillData). */
public class SkuData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String skuCode = null;
  public String old_skuCode = null;
  /** the code of the product's level 5 group (Level5 record) */
  public String level5 = null;
  public String old_level5 = null;
  public Boolean canSell = null;
  public Boolean old_canSell = null;
}
