package uk.co.calvanex.beanstore.embeddedPrice;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.BarcodeSupplierData;
import uk.co.calvanex.system.error.VException;

/**
 * The "BarcodeSupplierLookup" service: BarcodeSupplier records of the till database as the change
 * monitors write them (rows uk.co.calvanex.beanstore.posbase.server.BarcodeSupplierData, see CdbLookup),
 * read by prefix id and supplier code from the till view TILL_BARCODE_SUPPLIER. The server class is
 * package-qualified: ".BarCodeSupplier" is the corporate row.
 */
public class BarcodeSupplierLookup extends CdbLookup implements IBarcodeSupplierLookup
{
  public BarcodeSupplierLookup()
  {
    super(IBarcodeSupplier.class, "uk.co.calvanex.beanstore.posbase.server", BarcodeSupplierData.SERVER_CLASS);
  }

  public IBarcodeSupplier fetchEmpty() throws VException
  {
    return (IBarcodeSupplier) empty();
  }

  public IBarcodeSupplier fetchEqual(String prefixId, String barcodeSuppCode) throws VException
  {
    return (IBarcodeSupplier) equal(new Object[] {prefixId, barcodeSuppCode});
  }
}
