package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "HotCardList" (see TillData). */
public class HotCardListData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String pan = null;
  public String old_pan = null;
}
