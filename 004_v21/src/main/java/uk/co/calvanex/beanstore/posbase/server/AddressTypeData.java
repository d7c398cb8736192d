package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "AddressType" (see TillData). */
public class AddressTypeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String addressType = null;
  public String old_addressType = null;

  /** The server class of the till address type (".AddressType" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.address.AddressType";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
