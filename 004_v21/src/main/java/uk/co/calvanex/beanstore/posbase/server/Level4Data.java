package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Level4" (see TillData). */
public class Level4Data extends TillData
{
  private static final long serialVersionUID = 1L;

  public String level4ID = null;
  public String old_level4ID = null;
}
