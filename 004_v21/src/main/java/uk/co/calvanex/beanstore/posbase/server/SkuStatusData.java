package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "SkuStatus" (see TillData). */
public class SkuStatusData extends TillData
{
  private static final long serialVersionUID = 1L;

  public Short skuStatus = null;
  public Short old_skuStatus = null;
}
