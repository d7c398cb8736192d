package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Sku" (see TillData). */
public class SkuData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String skuCode = null;
  public String old_skuCode = null;
}
