package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "PromotionType" (see TillData). */
public class PromotionTypeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String type = null;
  public String old_type = null;
}
