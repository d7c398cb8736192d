package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Size" (see TillData). */
public class SizeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String sizeCode = null;
  public String old_sizeCode = null;
}
