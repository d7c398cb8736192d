package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "TaxMethods" (see TillData). */
public class TaxMethodsData extends TillData
{
  private static final long serialVersionUID = 1L;

  public Short taxMethodId = null;
  public Short old_taxMethodId = null;
}
