package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "Address" (see TillData). */
public class AddressData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal addressId = null;
  public BigDecimal old_addressId = null;

  /** The server class of the till Address (".Address" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Address";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
