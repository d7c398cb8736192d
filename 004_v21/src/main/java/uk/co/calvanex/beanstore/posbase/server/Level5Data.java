package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Level5", the product groups of level 5 (see TillData). */
public class Level5Data extends TillData
{
  private static final long serialVersionUID = 1L;

  public String level5ID = null;
  public String old_level5ID = null;
}
