package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "PriceBand" (see TillData). */
public class PriceBandData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String priceBand = null;
  public String old_priceBand = null;
}
