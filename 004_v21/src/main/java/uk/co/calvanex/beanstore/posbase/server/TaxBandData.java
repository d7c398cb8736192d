package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "TaxBand" (see TillData). */
public class TaxBandData extends TillData
{
  private static final long serialVersionUID = 1L;

  public Short taxBand = null;
  public Short old_taxBand = null;

  public Short taxSequence = null;
  public Short old_taxSequence = null;
}
