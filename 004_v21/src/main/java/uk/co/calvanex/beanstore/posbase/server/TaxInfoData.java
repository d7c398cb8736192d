package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "TaxInfo" (see TillData). */
public class TaxInfoData extends TillData
{
  private static final long serialVersionUID = 1L;

  public Short taxNumber = null;
  public Short old_taxNumber = null;
}
