package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "HierarchyName" (see TillData). */
public class HierarchyNameData extends TillData
{
  private static final long serialVersionUID = 1L;

  public short merchHierarchyLvl = Short.MIN_VALUE;
  public short old_merchHierarchyLvl = Short.MIN_VALUE;

  /** The server class of the till hierarchy name (".HierarchyName" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.HierarchyName";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
