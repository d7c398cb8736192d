package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "SkuProdsizeLink" (see TillData). */
public class SkuProdsizeLinkData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String sizeCode = null;
  public String old_sizeCode = null;

  public String skuCode = null;
  public String old_skuCode = null;
}
