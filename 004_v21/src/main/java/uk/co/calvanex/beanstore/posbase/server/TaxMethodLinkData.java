package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "TaxMethodLink" (see TillData). */
public class TaxMethodLinkData extends TillData
{
  private static final long serialVersionUID = 1L;

  public Short taxMethodId = null;
  public Short old_taxMethodId = null;

  public Short taxBandId = null;
  public Short old_taxBandId = null;
}
