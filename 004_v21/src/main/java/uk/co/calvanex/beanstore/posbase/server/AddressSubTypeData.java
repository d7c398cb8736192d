package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "AddressSubType" (see TillData). */
public class AddressSubTypeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String addressSubType = null;
  public String old_addressSubType = null;

  /** The server class of the till address sub-type (".AddressSubType" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.address.AddressSubType";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
