package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Supplier" (see TillData). */
public class SupplierData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String supplierCode = null;
  public String old_supplierCode = null;

  /** The server class of the till supplier (".Supplier" is the corporate SUPPLIER). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Supplier";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
