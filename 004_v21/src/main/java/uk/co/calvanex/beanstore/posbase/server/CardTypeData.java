package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "CardType" (see TillData). */
public class CardTypeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String type = null;
  public String old_type = null;

  public String ownerType = null;
  public String old_ownerType = null;

  /** The server class of the till CardType (".CardType" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.CardType";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
