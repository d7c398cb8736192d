package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Prefix" (see TillData). */
public class PrefixData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String prefixID = null;
  public String old_prefixID = null;
}
