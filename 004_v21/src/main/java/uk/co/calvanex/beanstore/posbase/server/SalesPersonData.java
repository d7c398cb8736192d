package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "SalesPerson" (see TillData). */
public class SalesPersonData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String code = null;
  public String old_code = null;

  /** The server class of the till sales person (".SalesPerson" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.SalesPerson";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
