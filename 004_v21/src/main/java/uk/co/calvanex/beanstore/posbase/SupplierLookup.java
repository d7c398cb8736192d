package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.SupplierData;
import uk.co.calvanex.system.error.VException;

/**
 * The "SupplierLookup" service: Supplier records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.SupplierData, see CdbLookup), read from the till view
 * TILL_SUPPLIER. The server class is package-qualified: ".Supplier" is the corporate SUPPLIER.
 */
public class SupplierLookup extends CdbLookup implements ISupplierLookup
{
  public SupplierLookup()
  {
    super(ISupplier.class, "uk.co.calvanex.beanstore.posbase.server", SupplierData.SERVER_CLASS);
  }

  public ISupplier fetchEmpty() throws VException
  {
    return (ISupplier) empty();
  }

  public ISupplier fetchEqual(String supplierCode) throws VException
  {
    return (ISupplier) equal(supplierCode);
  }
}
