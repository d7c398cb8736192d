package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Level1" (see TillData). */
public class Level1Data extends TillData
{
  private static final long serialVersionUID = 1L;

  public String level1ID = null;
  public String old_level1ID = null;
}
