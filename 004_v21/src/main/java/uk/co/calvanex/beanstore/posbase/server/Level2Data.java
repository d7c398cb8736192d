package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Level2" (see TillData). */
public class Level2Data extends TillData
{
  private static final long serialVersionUID = 1L;

  public String level2ID = null;
  public String old_level2ID = null;
}
