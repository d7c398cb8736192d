package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "SkuLink" (see TillData): the SKU codes of the link. */
public class SkuLinkData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String sku = null;
  public String old_sku = null;

  public String linkType = null;
  public String old_linkType = null;

  public String skuLink = null;
  public String old_skuLink = null;
}
