package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Analysis5" (see TillData). */
public class Analysis5Data extends TillData
{
  private static final long serialVersionUID = 1L;

  public String analysisCode = null;
  public String old_analysisCode = null;
}
