package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Analysis6" (see TillData). */
public class Analysis6Data extends TillData
{
  private static final long serialVersionUID = 1L;

  public String analysisCode = null;
  public String old_analysisCode = null;
}
