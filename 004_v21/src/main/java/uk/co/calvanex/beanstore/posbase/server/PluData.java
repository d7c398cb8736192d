package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Plu" (see TillData). */
public class PluData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String itemNumber = null;
  public String old_itemNumber = null;
}
