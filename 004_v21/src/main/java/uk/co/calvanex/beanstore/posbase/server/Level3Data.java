package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Level3" (see TillData). */
public class Level3Data extends TillData
{
  private static final long serialVersionUID = 1L;

  public String level3ID = null;
  public String old_level3ID = null;
}
