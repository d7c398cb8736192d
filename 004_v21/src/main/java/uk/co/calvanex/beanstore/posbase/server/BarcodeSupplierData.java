package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "BarcodeSupplier" (see TillData). */
public class BarcodeSupplierData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal barcodeSuppID = null;
  public BigDecimal old_barcodeSuppID = null;

  public String prefixID = null;
  public String old_prefixID = null;

  public String barcodeSuppCode = null;
  public String old_barcodeSuppCode = null;

  /** The server class of the till BarcodeSupplier (".BarCodeSupplier" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.BarcodeSupplier";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
